/*
 * Serializable bean for one supply activity record being added: activity id and name, product
 * amount, total price, shop sales limit, brand, main type, a date range, a back date and check
 * days, plus an int position and check flag. Values pass through the accessors unchanged, and the
 * two ints read 0 until set.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class RecordAddEntity implements Serializable {

	private static final long serialVersionUID = -6720944495859360237L;

	private String SupplyActivityId;
	private String SupplyActivityName;

	/**
	 * Quantities, money and limits are strings, so arithmetic on them requires parsing first.
	 */
	private String ProductAmount; // 数量
	private String TotalInprice;// 订单总金额
	private String ShopLimitSales;
	private String BrandName;
	private String BrandId;

	/**
	 * Bean introspection exposes this as maintype and Supply_Backdate as supply_Backdate,
	 * following the accessor names.
	 */
	private String Maintype;
	/**
	 * The range is two independent strings; nothing here checks that fromDate comes before Todate.
	 */
	private String fromDate;// 样品试用到 开始时间
	private String Todate;// 样品试用到 结束时间
	private String Supply_Backdate;// 行销
	private String CheckDays;
	/**
	 * position and check_flag start at 0, so a fresh object cannot be told apart from one
	 * explicitly set to 0.
	 */
	private int position;
	private int check_flag;

	public String getCheckDays() {
		return CheckDays;
	}

	public void setCheckDays(String checkDays) {
		CheckDays = checkDays;
	}

	public int getPosition() {
		return position;
	}

	public int getCheck_flag() {
		return check_flag;
	}

	public void setCheck_flag(int check_flag) {
		this.check_flag = check_flag;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getSupplyActivityId() {
		return SupplyActivityId;
	}

	public void setSupplyActivityId(String supplyActivityId) {
		SupplyActivityId = supplyActivityId;
	}

	public String getSupplyActivityName() {
		return SupplyActivityName;
	}

	public void setSupplyActivityName(String supplyActivityName) {
		SupplyActivityName = supplyActivityName;
	}

	public String getProductAmount() {
		return ProductAmount;
	}

	public void setProductAmount(String productAmount) {
		ProductAmount = productAmount;
	}

	public String getTotalInprice() {
		return TotalInprice;
	}

	public void setTotalInprice(String totalInprice) {
		TotalInprice = totalInprice;
	}

	public String getShopLimitSales() {
		return ShopLimitSales;
	}

	public void setShopLimitSales(String shopLimitSales) {
		ShopLimitSales = shopLimitSales;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public String getMaintype() {
		return Maintype;
	}

	public void setMaintype(String maintype) {
		Maintype = maintype;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getTodate() {
		return Todate;
	}

	public void setTodate(String todate) {
		Todate = todate;
	}

	public String getSupply_Backdate() {
		return Supply_Backdate;
	}

	public void setSupply_Backdate(String supply_Backdate) {
		Supply_Backdate = supply_Backdate;
	}

}
