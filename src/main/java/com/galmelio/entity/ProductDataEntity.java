/*
 * Holds one product row for display: id, name, trade price, number, picture link, present fields
 * and a trade amount. Every field, including the price, number and amount, is a String, so no
 * numeric parsing or checking happens here.
 */
package com.galmelio.entity;

public class ProductDataEntity {
	private String ProductId;
	private String ProductName;
	private String TradePrice;
	private String Number;
	private String PicLink;
	private String Present;
	private String PresentName;
	private String StrTradeAmount;
	
	/**
	 * Leaves every field null.
	 */
	public ProductDataEntity(){}
	
	/**
	 * Takes its eight strings in the same order as the fields: id, name, trade price, number,
	 * picture link, present, present name, trade amount. Swapping two arguments compiles silently,
	 * because all of them have the same type.
	 */
	public ProductDataEntity(String productId, String productName, String tradePrice, String number, String picLink, String present, String presentName, String strTradeAmount) {
		super();
		ProductId = productId;
		ProductName = productName;
		TradePrice = tradePrice;
		Number = number;
		PicLink = picLink;
		Present = present;
		PresentName = presentName;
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

	public String getStrTradeAmount() {
		return StrTradeAmount;
	}

	public void setStrTradeAmount(String strTradeAmount) {
		StrTradeAmount = strTradeAmount;
	}

	/**
	 * Prints all eight fields; a null field shows as "null".
	 */
	@Override
	public String toString() {
		return "ProductDataEntity [ProductId=" + ProductId + ", ProductName=" + ProductName + ", TradePrice=" + TradePrice + ", Number=" + Number + ", PicLink=" + PicLink + ", Present=" + Present
				+ ", PresentName=" + PresentName + ", StrTradeAmount=" + StrTradeAmount + "]";
	}
	
	
}
