/*
 * Groups a list of WebCartOrderItemsPfConvert entries under one supplier id, with the supplier's
 * name, QQLink, total price, delivery money and postage. Every value is set from outside; nothing
 * here derives a total from ProductList.
 */
package com.galmelio.entity;

import java.util.List;

public class GroupBySupplyUserId {
	private String supplyUserId;
	private String supplyUserName;
	private String QQLink;
	/**
	 * The amounts start at 0.0 and change only through their setters, so a caller that edits
	 * ProductList must update them itself.
	 */
	private double supplyTotalPrice;// 该供应商的总价
	private double supplyDeliveryMoney;
	private double postage;// 邮费(供应商自己设定)
	/**
	 * Stored and returned by reference without copying, so changes to the list are shared with the
	 * caller.
	 */
	private List<WebCartOrderItemsPfConvert> ProductList;

	public String getSupplyUserId() {
		return supplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		this.supplyUserId = supplyUserId;
	}

	public String getSupplyUserName() {
		return supplyUserName;
	}

	public void setSupplyUserName(String supplyUserName) {
		this.supplyUserName = supplyUserName;
	}

	public String getQQLink() {
		return QQLink;
	}

	public void setQQLink(String qQLink) {
		QQLink = qQLink;
	}

	public double getSupplyTotalPrice() {
		return supplyTotalPrice;
	}

	public void setSupplyTotalPrice(double supplyTotalPrice) {
		this.supplyTotalPrice = supplyTotalPrice;
	}

	public double getSupplyDeliveryMoney() {
		return supplyDeliveryMoney;
	}

	public void setSupplyDeliveryMoney(double supplyDeliveryMoney) {
		this.supplyDeliveryMoney = supplyDeliveryMoney;
	}

	public double getPostage() {
		return postage;
	}

	public void setPostage(double postage) {
		this.postage = postage;
	}

	public List<WebCartOrderItemsPfConvert> getProductList() {
		return ProductList;
	}

	public void setProductList(List<WebCartOrderItemsPfConvert> productList) {
		ProductList = productList;
	}

}
