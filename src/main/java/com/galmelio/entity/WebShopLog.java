/*
 * Holds one shop record as a serializable bean: shop and app shop identity, area, logo URL,
 * location, nationwide-sale flag, phone, app shop type and supplier id. All values are strings,
 * including the coordinates and the sale flag, and the accessors store them as given.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class WebShopLog implements Serializable {
	/**
	 * Java serialization version id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 321126051643219686L;
	private String ShopNo;// 店铺编码
	private String ShopName;// 店铺名字
	private String AreaCode;// 区域编码

	private String AppShopId;// 微店编码
	private String AppShopName;// 微店名称
	private String ImgLogoUrl;// 地址
	/**
	 * Kept as a string, so distance or map code must parse it, and a malformed value fails only at
	 * that parse.
	 */
	private String Latitude;// 纬度
	private String Longitude;// 经度

	/**
	 * Compare against the strings "0" and "1", not numbers, since the field is a String.
	 */
	private String CanNationwideSale;// 能否全国销售 0 只在当前区域销售 1 全国都可以出售

	private String MophileNo;// 手机号
	private String AppShopType;// 微店类型
	private String SupplyUserId;// 微店供应商Id

	public String getSupplyUserId() {
		return SupplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}

	public String getAppShopType() {
		return AppShopType;
	}

	public void setAppShopType(String appShopType) {
		AppShopType = appShopType;
	}

	public String getMophileNo() {
		return MophileNo;
	}

	public void setMophileNo(String mophileNo) {
		MophileNo = mophileNo;
	}

	public String getShopNo() {
		return ShopNo;
	}

	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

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

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String value) {
		this.Latitude = value;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String value) {
		this.Longitude = value;
	}

	public String getCanNationwideSale() {
		return CanNationwideSale;
	}

	public void setCanNationwideSale(String canNationwideSale) {
		CanNationwideSale = canNationwideSale;
	}

	@Override
	public String toString() {
		// Lists ten of the twelve fields; AppShopType and SupplyUserId do not appear in the
		// output.
		return "WebShopLog [ShopNo=" + ShopNo + ", ShopName=" + ShopName
				+ ", AreaCode=" + AreaCode + ", AppShopId=" + AppShopId
				+ ", AppShopName=" + AppShopName + ", ImgLogoUrl=" + ImgLogoUrl
				+ ", Latitude=" + Latitude + ", Longitude=" + Longitude
				+ ", CanNationwideSale=" + CanNationwideSale + ", MophileNo="
				+ MophileNo + "]";
	}

}
