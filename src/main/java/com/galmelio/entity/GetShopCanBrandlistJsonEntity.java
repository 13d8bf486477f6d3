/*
 * Describes one brand entry with supplier, brand, product count, averages, rates, area and logo
 * fields, read from and written to JSON through fastjson. Fields with @JSONField bind to the
 * capitalized key named there, while the rest rely on fastjson's default property matching;
 * toString prints every field for logging.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetShopCanBrandlistJsonEntity implements Serializable {

	/**
	 * Fixed serialVersionUID keeps serialized instances compatible across builds that keep this
	 * value.
	 */
	private static final long serialVersionUID = -435464880878889203L;
	private int IsCheck;
	@JSONField(name = "SupplyName")
	private String supplyName;
	@JSONField(name = "MonthAvg")
	private String monthAvg;
	/**
	 * productNum and isArea are ints, so a new instance holds 0 for them until set.
	 */
	@JSONField(name = "ProductNum")
	private int productNum;
	/**
	 * profitAvg, like monthAvg, is kept as text; any numeric handling happens outside this class.
	 */
	private String profitAvg;

	private String areaDisp;
	@JSONField(name = "BrandName")
	private String brandName;
	@JSONField(name = "SupplyUserId")
	private String supplyUserId;
	private String maintype;
	@JSONField(name = "BrandId")
	private String brandId;
	/**
	 * The two rate fields are plain strings with no format checked here.
	 */
	@JSONField(name = "RateTransOne")
	private String rateTransOne;
	@JSONField(name = "RateTransTwo")
	private String rateTransTwo;
	@JSONField(name = "IsArea")
	private int isArea;
	/**
	 * Maps the JSON key Appshopid, spelled with exactly that casing.
	 */
	@JSONField(name = "Appshopid")
	private String appshopid;

	private String maintypename;
	private boolean canget;
	private String AppShopLogoUrl;

	/**
	 * Lists the fields in a different order from their declarations; unset fields print as null, 0
	 * or false.
	 */
	@Override
	public String toString() {
		return "GetShopCanBrandlistJsonEntity [IsCheck=" + IsCheck
				+ ", supplyUserId=" + supplyUserId + ", brandId=" + brandId
				+ ", brandName=" + brandName + ", maintype=" + maintype
				+ ", productNum=" + productNum + ", monthAvg=" + monthAvg
				+ ", profitAvg=" + profitAvg + ", supplyName=" + supplyName
				+ ", isArea=" + isArea + ", areaDisp=" + areaDisp
				+ ", rateTransOne=" + rateTransOne + ", rateTransTwo="
				+ rateTransTwo + ", appshopid=" + appshopid + ", maintypename="
				+ maintypename + ", canget=" + canget + ", AppShopLogoUrl="
				+ AppShopLogoUrl + "]";
	}

	public int getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}

	public String getSupplyUserId() {
		return supplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		this.supplyUserId = supplyUserId;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getMaintype() {
		return maintype;
	}

	public void setMaintype(String maintype) {
		this.maintype = maintype;
	}

	public int getProductNum() {
		return productNum;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}

	public String getMonthAvg() {
		return monthAvg;
	}

	public void setMonthAvg(String monthAvg) {
		this.monthAvg = monthAvg;
	}

	public String getProfitAvg() {
		return profitAvg;
	}

	public void setProfitAvg(String profitAvg) {
		this.profitAvg = profitAvg;
	}

	public String getSupplyName() {
		return supplyName;
	}

	public void setSupplyName(String supplyName) {
		this.supplyName = supplyName;
	}

	public int getIsArea() {
		return isArea;
	}

	public void setIsArea(int isArea) {
		this.isArea = isArea;
	}

	public String getAreaDisp() {
		return areaDisp;
	}

	public void setAreaDisp(String areaDisp) {
		this.areaDisp = areaDisp;
	}

	public String getRateTransOne() {
		return rateTransOne;
	}

	public void setRateTransOne(String rateTransOne) {
		this.rateTransOne = rateTransOne;
	}

	public String getRateTransTwo() {
		return rateTransTwo;
	}

	public void setRateTransTwo(String rateTransTwo) {
		this.rateTransTwo = rateTransTwo;
	}

	public String getAppshopid() {
		return appshopid;
	}

	public void setAppshopid(String appshopid) {
		this.appshopid = appshopid;
	}

	public String getMaintypename() {
		return maintypename;
	}

	public void setMaintypename(String maintypename) {
		this.maintypename = maintypename;
	}

	/**
	 * Named isCanget for the primitive boolean, so bean tools see a property called canget that
	 * starts false.
	 */
	public boolean isCanget() {
		return canget;
	}

	public void setCanget(boolean canget) {
		this.canget = canget;
	}

	public String getAppShopLogoUrl() {
		return AppShopLogoUrl;
	}

	public void setAppShopLogoUrl(String appShopLogoUrl) {
		AppShopLogoUrl = appShopLogoUrl;
	}

}
