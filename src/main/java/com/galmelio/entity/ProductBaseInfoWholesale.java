/*
 * Holds one product's catalogue and wholesale data: ids, name, type, brand, supplier, area, shop,
 * several prices, minimum wholesale quantity, state, remaining stock, three rates and two int
 * flags. It has no logic: values go in through the long constructor or the setters and come back
 * unchanged through the getters, with no range or null checks. The prices, rates and flags are
 * kept as they are given, so any rule linking retail price, wholesale price and wholesaleNum lives
 * outside this class.
 */
package com.galmelio.entity;

public class ProductBaseInfoWholesale {
	private int productSetNo;
	private String productId;
	private String productName;
	private String mainType;
	private int brandId;
	private String supplyUserId;
	private String areaCode;
	private double outPrice;
	private double retailPrice;//零售价
	private double wholesalePrice;//批发
	private int wholesaleNum;//最低批发数量
	private int productState;//产品状态
	private int remain;
	private String shopNo;
	private String shopName;
	/**
	 * This field and the next two start with a capital letter, unlike the other fields, but are
	 * still read and written only through getRate2688LS/setRate2688LS and the matching RateSub
	 * accessors.
	 */
	private double Rate2688LS;  //零售比率
	private double RateSubPF;  //下级批发比率
	private double RateSubLS;   //下级零售比率
	/**
	 * Stored as a plain int: the setter accepts any value, so the permitted set of values is
	 * decided by whoever fills it.
	 */
	private int canPF; //可供批发
	private int canLS; //可供零售
	
	/**
	 * Leaves every field at the Java default: strings null, numbers 0 and 0.0, flags 0.
	 */
	public ProductBaseInfoWholesale(){}
	
	/**
	 * Copies its fifteen arguments in order into the matching fields. Rate2688LS, RateSubPF,
	 * RateSubLS, canPF and canLS are not parameters, so they stay 0 until their setters are
	 * called.
	 */
	public ProductBaseInfoWholesale(int productSetNo, String productId,String productName,String mainType,
			int brandId, String supplyUserId,String areaCode, double outPrice,double retailPrice,double wholesalePrice,
			int wholesaleNum, int productState,int remain, String shopNo, String shopName) {
		super();
		this.productSetNo = productSetNo;
		this.productId = productId;
		this.productName = productName;
		this.mainType = mainType;
		this.brandId = brandId;
		this.supplyUserId = supplyUserId;
		this.areaCode=areaCode;
		this.outPrice = outPrice;
		this.retailPrice=retailPrice;
		this.wholesalePrice=wholesalePrice;
		this.wholesaleNum=wholesaleNum;
		this.productState = productState;
		this.remain = remain;
		this.shopNo = shopNo;
		this.shopName = shopName;
	}
	public int getProductSetNo() {
		return productSetNo;
	}
	public void setProductSetNo(int productSetNo) {
		this.productSetNo = productSetNo;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getMainType() {
		return mainType;
	}
	public void setMainType(String mainType) {
		this.mainType = mainType;
	}
	public int getBrandId() {
		return brandId;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public String getSupplyUserId() {
		return supplyUserId;
	}
	public void setSupplyUserId(String supplyUserId) {
		this.supplyUserId = supplyUserId;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public double getOutPrice() {
		return outPrice;
	}
	public void setOutPrice(double outPrice) {
		this.outPrice = outPrice;
	}
	/**
	 * @return the retailPrice 零售价
	 */
	public double getRetailPrice() {
		return retailPrice;
	}
	/**
	 * @param retailPrice 零售价
	 */
	public void setRetailPrice(double retailPrice) {
		this.retailPrice = retailPrice;
	}
	/**
	 * @return the wholesalePrice 批发价
	 */
	public double getWholesalePrice() {
		return wholesalePrice;
	}
	/**
	 * @param wholesalePrice 批发价
	 */
	public void setWholesalePrice(double wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}
	/**
	 * @return the wholesaleNum 最低批发数量
	 */
	public int getWholesaleNum() {
		return wholesaleNum;
	}
	/**
	 * @param wholesaleNum 最低批发数量
	 */
	public void setWholesaleNum(int wholesaleNum) {
		this.wholesaleNum = wholesaleNum;
	}
	public int getProductState() {
		return productState;
	}
	public void setProductState(int productState) {
		this.productState = productState;
	}
	public int getRemain() {
		return remain;
	}
	public void setRemain(int remain) {
		this.remain = remain;
	}
	public String getShopNo() {
		return shopNo;
	}
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public double getRate2688LS() {
		return Rate2688LS;
	}
	/**
	 * The parameter is spelled rate2688ls in lower case, but it is written to the field
	 * Rate2688LS.
	 */
	public void setRate2688LS(double rate2688ls) {
		Rate2688LS = rate2688ls;
	}
	public double getRateSubPF() {
		return RateSubPF;
	}
	public void setRateSubPF(double rateSubPF) {
		RateSubPF = rateSubPF;
	}
	public double getRateSubLS() {
		return RateSubLS;
	}
	public void setRateSubLS(double rateSubLS) {
		RateSubLS = rateSubLS;
	}
	public int getCanPF() {
		return canPF;
	}
	public void setCanPF(int canPF) {
		this.canPF = canPF;
	}
	public int getCanLS() {
		return canLS;
	}
	public void setCanLS(int canLS) {
		this.canLS = canLS;
	}

}
