/*
 * Holds a product's id, name, wholesale price and picture link, all as strings, with a full
 * constructor and a no-arg one.
 */
package com.galmelio.entity;

public class ProductModelParseEntity {

	private String ProductId;
	private String ProductName;
	/**
	 * A String rather than a number, so it is passed along as given.
	 */
	private String WholeSalePrice;
	private String PicLink;
	public ProductModelParseEntity(String productId, String productName, String wholeSalePrice, String picLink) {
		super();
		ProductId = productId;
		ProductName = productName;
		WholeSalePrice = wholeSalePrice;
		PicLink = picLink;
	}

	/**
	 * Leaves all four fields null.
	 */
	public ProductModelParseEntity(){
		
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

	public String getWholeSalePrice() {
		return WholeSalePrice;
	}

	public void setWholeSalePrice(String wholeSalePrice) {
		WholeSalePrice = wholeSalePrice;
	}

	public String getPicLink() {
		return PicLink;
	}

	public void setPicLink(String picLink) {
		PicLink = picLink;
	}

	@Override
	public String toString() {
		return "ProductModelParseEntity [ProductId=" + ProductId + ", ProductName=" + ProductName + ", WholeSalePrice=" + WholeSalePrice + ", PicLink=" + PicLink + "]";
	}
}
