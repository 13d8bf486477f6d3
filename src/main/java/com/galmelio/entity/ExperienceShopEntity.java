/*
 * Carries one shop record for the experience data, with numeric ids and bond amounts as ints and
 * names, type, average profit, dates and a logo URL as strings. It is the object held in
 * ExperienceDataEntity.DataList, and its accessors only read and assign fields.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ExperienceShopEntity implements Serializable {

	private static final long serialVersionUID = 5024372900368787021L;
	private int id;
	/**
	 * BrandId is an int here, while ExchangeGoodsEntity keeps BrandId as a String, so moving
	 * values between them needs conversion.
	 */
	private int BrandId;
	private int Bond;
	private int RealBond;
	/**
	 * Field names mix cases, so bean property names follow the accessors: getStateid gives stateid
	 * and getSupplyuserid gives supplyuserid, and JSON bound by bean names uses keys such as
	 * stateid, supplyuserid and maintypename.
	 */
	private int Stateid;
	private String supplyuserid;
    private String maintype;
	private String supplyname;
	private String BrandName;
	private String profitAvg;
	private String maintypename;
	/**
	 * Both dates are plain strings and are neither parsed nor validated here.
	 */
	private String refreshdate;
	private String createdate;
	private String AppShopLogoUrl;
	public String getProfitAvg() {
		return profitAvg;
	}
	public void setProfitAvg(String profitAvg) {
		this.profitAvg = profitAvg;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBrandId() {
		return BrandId;
	}
	public void setBrandId(int brandId) {
		BrandId = brandId;
	}
	public int getBond() {
		return Bond;
	}
	public void setBond(int bond) {
		Bond = bond;
	}
	public int getRealBond() {
		return RealBond;
	}
	public void setRealBond(int realBond) {
		RealBond = realBond;
	}
	public int getStateid() {
		return Stateid;
	}
	public void setStateid(int stateid) {
		Stateid = stateid;
	}
	public String getSupplyuserid() {
		return supplyuserid;
	}
	public void setSupplyuserid(String supplyuserid) {
		this.supplyuserid = supplyuserid;
	}
	public String getMaintype() {
		return maintype;
	}
	public void setMaintype(String maintype) {
		this.maintype = maintype;
	}
	public String getSupplyname() {
		return supplyname;
	}
	public void setSupplyname(String supplyname) {
		this.supplyname = supplyname;
	}
	public String getBrandName() {
		return BrandName;
	}
	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
	public String getMaintypename() {
		return maintypename;
	}
	public void setMaintypename(String maintypename) {
		this.maintypename = maintypename;
	}
	public String getRefreshdate() {
		return refreshdate;
	}
	public void setRefreshdate(String refreshdate) {
		this.refreshdate = refreshdate;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public String getAppShopLogoUrl() {
		return AppShopLogoUrl;
	}
	public void setAppShopLogoUrl(String appShopLogoUrl) {
		AppShopLogoUrl = appShopLogoUrl;
	}
	}
