/*
 * Carries eleven values of one order record between the code that fills it and the code that reads
 * it; each private field is reached only through its matching getter and setter, with no checks or
 * derived values.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape; adding, removing or retyping a field changes that identifier and makes previously
 * serialized instances unreadable.
 */
public class SmsOrderRecordEntity implements Serializable {
	/**
	 * The only int field, so it reads 0 until setIsCancel runs, while every String field starts as
	 * null.
	 */
	private int IsCancel;
	private String RePayId;
	private String CanPay;
	private String Number;
	/**
	 * Prices, the order date and the trade amount are kept as text, so any arithmetic or ordering
	 * on them has to parse them first.
	 */
	private String RetailPrice;
	private String OrderDate;
	private String ShopSmsOrderId;
	private String SalesPrice;
	private String SmsProductName;
	private String SmsProductId;
	private String TradeAmount;
	public int getIsCancel() {
		return IsCancel;
	}
	public void setIsCancel(int isCancel) {
		IsCancel = isCancel;
	}
	public String getRePayId() {
		return RePayId;
	}
	public void setRePayId(String rePayId) {
		RePayId = rePayId;
	}
	public String getCanPay() {
		return CanPay;
	}
	public void setCanPay(String canPay) {
		CanPay = canPay;
	}
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public String getRetailPrice() {
		return RetailPrice;
	}
	public void setRetailPrice(String retailPrice) {
		RetailPrice = retailPrice;
	}
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}
	public String getShopSmsOrderId() {
		return ShopSmsOrderId;
	}
	public void setShopSmsOrderId(String shopSmsOrderId) {
		ShopSmsOrderId = shopSmsOrderId;
	}
	public String getSalesPrice() {
		return SalesPrice;
	}
	public void setSalesPrice(String salesPrice) {
		SalesPrice = salesPrice;
	}
	public String getSmsProductName() {
		return SmsProductName;
	}
	public void setSmsProductName(String smsProductName) {
		SmsProductName = smsProductName;
	}
	public String getSmsProductId() {
		return SmsProductId;
	}
	public void setSmsProductId(String smsProductId) {
		SmsProductId = smsProductId;
	}
	public String getTradeAmount() {
		return TradeAmount;
	}
	public void setTradeAmount(String tradeAmount) {
		TradeAmount = tradeAmount;
	}
	
}
