/*
 * Describes one product offered for agency sale as seen by a buyer. It holds the product and
 * seller-shop data, the prices and the distance as text, two rate strings, nested promotion info
 * and a 0/1 check mark. Every accessor stores or returns its field unchanged. The class performs
 * no parsing, validation or computation.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AgentProductEntity implements Serializable{


	private static final long serialVersionUID = 2639521807252509965L;

	//产品id
	private String ProductId;
	//产品名称
	private String ProductName;
	//推荐语
	private String AddName;
	//当前采购价
	private String OutPrice;
	//零售价
	private String RetailPrice;
	//批发价
	private String WholeSalePrice;
	//主图
	private String MainImageUrl;
	//卖家店id
	private String AppShopId;
	//卖家店名称
	private String AppShopName;
	//卖家店缩略图
	private String ImgLogoUrl;
	//距离买家多远
	private String Distance;
	//产品titile
	private String SematicDip;
	//推广期到期时间
	private String TimeDip;
	//分润
	private String Rate2688LS;

	/**
	 * Like Rate2688LS, this rate is a String kept exactly as set.
	 */
	private String RateSubLS;
	
	/**
	 * 推广信息
	 */
	private ShareInfoEntity ShareInfo;

	/**
	 * 是否被选中，0是未被选中，1是已被选中
	 */
	private int is_check;

	/**
	 * Only the int is stored; the 0/1 meaning in the field's note is not enforced, so a value such
	 * as 2 is returned as is, and a new instance reads 0.
	 */
	public int getIs_check() {
		return is_check;
	}

	public void setIs_check(int is_check) {
		this.is_check = is_check;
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

	/**
	 * Prices, like Distance, are returned as the stored text, so sorting or comparing them
	 * numerically needs the caller to parse them first, and an unset price is null.
	 */
	public String getOutPrice() {
		return OutPrice;
	}

	public void setOutPrice(String outPrice) {
		OutPrice = outPrice;
	}

	public String getRetailPrice() {
		return RetailPrice;
	}

	public void setRetailPrice(String retailPrice) {
		RetailPrice = retailPrice;
	}

	public String getWholeSalePrice() {
		return WholeSalePrice;
	}

	public void setWholeSalePrice(String wholeSalePrice) {
		WholeSalePrice = wholeSalePrice;
	}

	public String getMainImageUrl() {
		return MainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		MainImageUrl = mainImageUrl;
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

	public String getRate2688LS() {
		return Rate2688LS;
	}

	/**
	 * The setter's parameter is spelled rate2688ls, but it writes the field Rate2688LS, so
	 * getRate2688LS returns the value.
	 */
	public void setRate2688LS(String rate2688ls) {
		Rate2688LS = rate2688ls;
	}

	public String getRateSubLS() {
		return RateSubLS;
	}

	public void setRateSubLS(String rateSubLS) {
		RateSubLS = rateSubLS;
	}
	/**
	 * Returns the same ShareInfoEntity reference that setShareInfo stored, so changes made to it
	 * elsewhere show here; it is null until set.
	 */
	public ShareInfoEntity getShareInfo() {
		return ShareInfo;
	}

	public void setShareInfo(ShareInfoEntity shareInfo) {
		ShareInfo = shareInfo;
	}
}
