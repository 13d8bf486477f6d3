/*
 * Holds one product line of an order: product id and name, trade price, the Number field, a
 * picture link, Present and PresentName, a flash-sale id and an address-change flag.
 * StrTradeAmount, TradePrice and Number are strings, so they must be parsed before any arithmetic,
 * and the caller has to handle a null or non-numeric value.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Declares no toString, so printing an instance shows only the class name and hash code.
 */
public class OrderDetailEntity implements Serializable {
	private static final long serialVersionUID = -2726595538586058319L;
	private int IsChangeAddress;//订单中的商品是否更换了地址，是返回1继续处理Application,并且GoodsType固定为0（实体商品）,否则返回0
	private int LightningPfId;//闪购商品编号
	private String StrTradeAmount;
	private String Number;
	private String PicLink;
	private String Present;
	private String PresentName;
	private String ProductId;
	private String ProductName;
	private String TradePrice;
	
	
	public int getIsChangeAddress() {
		return IsChangeAddress;
	}
	public void setIsChangeAddress(int isChangeAddress) {
		IsChangeAddress = isChangeAddress;
	}
	public int getLightningPfId() {
		return LightningPfId;
	}
	/**
	 * Held as an int, so an unset flash-sale id reads as 0.
	 */
	public void setLightningPfId(int lightningPfId) {
		LightningPfId = lightningPfId;
	}
	public String getStrTradeAmount() {
		return StrTradeAmount;
	}
	public void setStrTradeAmount(String strTradeAmount) {
		StrTradeAmount = strTradeAmount;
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
	public String getTradePrice() {
		return TradePrice;
	}
	public void setTradePrice(String tradePrice) {
		TradePrice = tradePrice;
	}
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public String getPicLink() {
		return PicLink;
	}
	public void setPicLink(String picLink) {
		PicLink = picLink;
	}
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
