/*
 * Holds one cart line for a wholesale order: the session, area and supplier it belongs to, the
 * product with its quantity and prices, gift and selection flags, totals, delivery fee and
 * logistics method. It also carries a list of wholesale product base info. Every field has a plain
 * getter and setter with no checks or derivation, so totals and fees hold whatever the caller
 * sets. The class is not Serializable and has no toString.
 */
package com.galmelio.entity;

import java.util.List;

public class WebCartOrderItemsPfConvert{

 	private String sessionid;// 用户登录标识
	
	/**商圈区域编码*/
	private String areaCode;
	
	/** 供应商Id */
	private String supplyUserId;
	
	
	/** 商品Id */
	private String productId;
	
	/** 数量 */
	private int quantity;

	/** 产品名称 */
	private String productName;

	/** 产品价格 */
	private String price;

	/** 产品市场价格 */
	private String outPrice;
	
	/** 重量*/
	private int quantityFix;
	
	
	/**
	 * An int flag rather than a boolean; its values are not interpreted anywhere in this class.
	 */
	private int isGift;
	
	/**礼品的类型*/
	private String GiftType;
	
	
	/**
	 * Another int flag, set and read only through its accessors.
	 */
	private int isCheck;
	
	
	/**
	 * Not derived from price and quantity here; it holds a double set by the caller. Because price
	 * and outPrice stay strings, any arithmetic combining them must parse the strings first.
	 */
	private double subTotalPrice;
	
	private double subTotalOutPrice;
	
	/**
	 * Held as a double like the subtotals, so sums of money can pick up binary rounding error.
	 */
	private double deliverFee;
	
	
	private String logisticsWay;// 物流方式
	
	private String picLink;
	
	private String supplyUserName;
	
	
	/**
	 * The setter keeps the caller's list reference, so changes made to that list after setting
	 * show through getProBaseInfoWholesaleList.
	 */
	private List<ProductBaseInfoWholesaleConvert> proBaseInfoWholesaleList;



	public String getGiftType() {
		return GiftType;
	}

	public void setGiftType(String giftType) {
		GiftType = giftType;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getSupplyUserId() {
		return supplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		this.supplyUserId = supplyUserId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOutPrice() {
		return outPrice;
	}

	public void setOutPrice(String outPrice) {
		this.outPrice = outPrice;
	}

	public int getQuantityFix() {
		return quantityFix;
	}

	public void setQuantityFix(int quantityFix) {
		this.quantityFix = quantityFix;
	}

	public int getIsGift() {
		return isGift;
	}

	public void setIsGift(int isGift) {
		this.isGift = isGift;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public double getSubTotalPrice() {
		return subTotalPrice;
	}

	public void setSubTotalPrice(double subTotalPrice) {
		this.subTotalPrice = subTotalPrice;
	}

	public double getSubTotalOutPrice() {
		return subTotalOutPrice;
	}

	public void setSubTotalOutPrice(double subTotalOutPrice) {
		this.subTotalOutPrice = subTotalOutPrice;
	}

	public String getLogisticsWay() {
		return logisticsWay;
	}

	public void setLogisticsWay(String logisticsWay) {
		this.logisticsWay = logisticsWay;
	}

	public double getDeliverFee() {
		return deliverFee;
	}

	public void setDeliverFee(double deliverFee) {
		this.deliverFee = deliverFee;
	}

	public String getPicLink() {
		return picLink;
	}

	public void setPicLink(String picLink) {
		this.picLink = picLink;
	}

	public String getSupplyUserName() {
		return supplyUserName;
	}

	public void setSupplyUserName(String supplyUserName) {
		this.supplyUserName = supplyUserName;
	}

	public List<ProductBaseInfoWholesaleConvert> getProBaseInfoWholesaleList() {
		return proBaseInfoWholesaleList;
	}

	public void setProBaseInfoWholesaleList(
			List<ProductBaseInfoWholesaleConvert> proBaseInfoWholesaleList) {
		this.proBaseInfoWholesaleList = proBaseInfoWholesaleList;
	}


	
	
	
}
