/*
 * Describes one product listing together with its shop: ids, names, three prices, image and logo
 * references, a distance and two score values, all held as Strings. An instance is built either in
 * one step through the thirteen-argument constructor, or empty and then filled through setters.
 * toString prints every field.
 */
package com.galmelio.entity;

public class ShopProductInfoEntity {

	/**
	 * 商品ID
	 */
	private String ProductId;
	/**
	 * 商品名字
	 */
	private String ProductName;
	/**
	 * 商品别名
	 */
	private String AddName;
	/**
	 * 出售价
	 */
	private String OutPrice;
	/**
	 * 零售价
	 */
	private String RetailPrice;
	/**
	 * 批发价
	 */
	private String WholeSalePrice;
	/**
	 * 主图片的地址
	 */
	private String MainImageUrl;
	/**
	 * 商家ID
	 */
	private String AppShopId;
	/**
	 * 商家名字
	 */
	private String AppShopName;
	/**
	 * 商家LOGO地址
	 */
	private String ImgLogoUrl;
	/**
	 * 距离
	 */
	private String Distance;
	/**
	 * 语义分数
	 */
	private String SematicDip;
	/**
	 * 时间分数
	 */
	private String TimeDip;
	/**
	 * All thirteen arguments are positional Strings, so passing, say, the retail price where the
	 * out price belongs still compiles; the order matches the field order above, and each value is
	 * stored with no trimming or checks.
	 */
	public ShopProductInfoEntity(String productId, String productName,
			String addName, String outPrice, String retailPrice,
			String wholeSalePrice, String mainImageUrl, String appShopId,
			String appShopName, String imgLogoUrl, String distance,
			String sematicDip, String timeDip) {
		super();
		ProductId = productId;
		ProductName = productName;
		AddName = addName;
		OutPrice = outPrice;
		RetailPrice = retailPrice;
		WholeSalePrice = wholeSalePrice;
		MainImageUrl = mainImageUrl;
		AppShopId = appShopId;
		AppShopName = appShopName;
		ImgLogoUrl = imgLogoUrl;
		Distance = distance;
		SematicDip = sematicDip;
		TimeDip = timeDip;
	}
	/**
	 * Leaves every field null, so each getter returns null until its matching setter runs.
	 */
	public ShopProductInfoEntity() {
		super();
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
	public String getImgLogoUrl()
	{
		return ImgLogoUrl;
	}
	public void setImgLogoUrl(String imgLogoUrl)
	{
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

	@Override
	public String toString()
	{
		// Concatenates all thirteen fields in declaration order; null ones print as "null".
		return "ShopProductInfoEntity [ProductId=" + ProductId + ", ProductName=" + ProductName + ", AddName=" + AddName
				+ ", OutPrice=" + OutPrice + ", RetailPrice=" + RetailPrice + ", WholeSalePrice=" + WholeSalePrice
				+ ", MainImageUrl=" + MainImageUrl + ", AppShopId=" + AppShopId + ", AppShopName=" + AppShopName
				+ ", ImgLogoUrl=" + ImgLogoUrl + ", Distance=" + Distance + ", SematicDip=" + SematicDip + ", TimeDip="
				+ TimeDip + "]";
	}
}
