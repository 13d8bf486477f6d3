/*
 * Holds one entry of a product list: product id and names, three prices, a main image, the owning
 * shop's id, name and logo, a distance, and two text fields SematicDip and TimeDip. Every value is
 * a plain bean property, with no derived fields and no toString.
 */
package com.galmelio.entity;

import java.io.Serializable;

/** 实体类，商品列表*/
public class Product implements Serializable{

	/**
	 * Fixed serial id keeps earlier serialized products readable as long as it is not changed.
	 */
	private static final long serialVersionUID = -633503596895969654L;

	private String ProductId;
	private String ProductName;
	private String AddName;
	/**
	 * Prices are doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before display
	 * or comparison.
	 */
	private double OutPrice;
	private double RetailPrice;
	private double WholeSalePrice;
	private String MainImageUrl;
	
	private String AppShopId;
	
	private String SematicDip;
	private String TimeDip;
	
	/**
	 * Distance is a string, so sorting on it is textual: "10" sorts before "9" unless the caller
	 * parses it first.
	 */
	private String Distance;
	private String ImgLogoUrl;
	
	private String AppShopName;
	
	public String getAppShopName() {
		return AppShopName;
	}
	public void setAppShopName(String appShopName) {
		AppShopName = appShopName;
	}
	public String getImgLogoUrl() {
		return ImgLogoUrl;
	}
	public void setImgLogoUrl(String imgLogoUrl) {
		ImgLogoUrl = imgLogoUrl;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getSematicDip() {
		return SematicDip;
	}
	public void setSematicDip(String sematicDip) {
		SematicDip = sematicDip;
	}
	public String getTimeDip() {
		return TimeDip;
	}
	public void setTimeDip(String timeDip) {
		TimeDip = timeDip;
	}
	public String getAppShopId() {
		return AppShopId;
	}
	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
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
	public String getAddName() {
		return AddName;
	}
	public void setAddName(String addName) {
		AddName = addName;
	}
	public double getOutPrice() {
		return OutPrice;
	}
	public void setOutPrice(double outPrice) {
		OutPrice = outPrice;
	}
	public double getRetailPrice() {
		return RetailPrice;
	}
	public void setRetailPrice(double retailPrice) {
		RetailPrice = retailPrice;
	}
	public double getWholeSalePrice() {
		return WholeSalePrice;
	}
	public void setWholeSalePrice(double wholeSalePrice) {
		WholeSalePrice = wholeSalePrice;
	}
	public String getMainImageUrl() {
		return MainImageUrl;
	}
	public void setMainImageUrl(String mainImageUrl) {
		MainImageUrl = mainImageUrl;
	}
	
}
