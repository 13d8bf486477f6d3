/*
 * Describes one order-detail line (order line id, product id, name, picture link and two price
 * strings) as a Serializable bean with plain getters and setters and only the default constructor.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class DataListEntity implements Serializable {
	private static final long serialVersionUID = -6021087554062762288L;
	/**
	 * @Fields OrderListId : 订单详情id
	 */
	private String OrderListId;

	/**
	 * @Fields ProductId : 产品id
	 */
	private String ProductId;
	/**
	 * @Fields ProductName : 产品名称
	 */
	private String ProductName;
	/**
	 * @Fields PicLink : 产品片地址
	 */
	private String PicLink;
	/**
	 * @Fields Present : 原价
	 */
	private String Present;
	/**
	 * @Fields PresentName : 优惠价
	 */
	private String PresentName;

	public String getOrderListId() {
		return OrderListId;
	}

	public void setOrderListId(String orderListId) {
		OrderListId = orderListId;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getPicLink() {
		return PicLink;
	}

	public void setPicLink(String picLink) {
		PicLink = picLink;
	}

	/**
	 * Per the field docs, Present holds the original price and PresentName the discounted price.
	 * Both are Strings, so a saving such as "20" minus "15" must be parsed before it gives 5.
	 */
	public String getPresent() {
		return Present;
	}

	public void setPresent(String present) {
		Present = present;
	}

	public String getPresentName() {
		return PresentName;
	}

	public void setPresentName(String presentName) {
		PresentName = presentName;
	}

 


}
