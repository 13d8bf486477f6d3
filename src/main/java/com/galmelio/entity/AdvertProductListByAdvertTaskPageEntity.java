/*
 * Holds one product's settings inside an advert task page. The data covers the product and shop
 * ids, the price, gift and commission amounts, how it is redeemed, the run dates, limits per
 * member and per day, the display order, and a boolean marking a manual selection. All 23 fields
 * are private and reached only through getters and setters that store and return values unchanged.
 * toString lists all of them, so it gives a full snapshot of one entry for logging or debugging.
 * The class performs no checks, conversions or cross-field logic.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 广告商品设定
 */
public class AdvertProductListByAdvertTaskPageEntity implements Serializable{
	private static final long serialVersionUID = 6271325482705128500L;

	/**
	 * CanEdit, IsNowSelected and DefaultShow are int flags, while selected further down is a real
	 * boolean, so a new instance starts with 0 for each int flag and false for selected.
	 */
	private int CanEdit;
	private int IsNowSelected;
	private int ProductSetId;//	业务id，表名AdvertProduct	
	private String AppShopId;//	商城id	,表名AdvertProduct,字段:AppShopId	
	private String ProductId;//	产品id,表名AdvertProduct,字段:ProductId	
	private String ProductName;//	产品名称
	private double OutPrice;//	原价，表名AdvertProduct,字段:OutPrice
	private int Number;//	购买提货券数，表名AdvertProduct,字段:Number
	private double AdvertAmount;//	赠送广告金额，表名AdvertProduct,字段:AdvertAmount
	/**
	 * CashMoney and ChangeFee are ints and hold whole amounts only, unlike OutPrice, AdvertAmount
	 * and AdvertMoney, which are doubles.
	 */
	private int CashMoney;//	赠送代金券面额，表名AdvertProduct,字段:CashMoney
	private double AdvertMoney;//	推广佣金，表名AdvertProduct,字段:AdvertMoney
	/**
	 * The codes -1 to 2 in the note are not enforced; any int passed to setChangeWay is kept, and
	 * a new instance reads 0.
	 */
	private int ChangeWay;//	现金还是赠送,-1-无 0-全部 1-分箱 2-现金,表名AdvertProduct,字段:ChangeWay
	private int ChangeFee;//	现金费用，表名AdvertProduct,字段:ChangeFee
	private int StateId;//	状态Id,表名AdvertProduct,字段:StateId
	private String BeginDate;//	广告投放起始日期
	private String EndDate;//	广告投放结束日期
	/**
	 * ChangeNum, PerMemberNum and PerMemberDayNum are independent ints; no relation among them is
	 * checked or derived here.
	 */
	private int ChangeNum;//	推广目标总数
	private int PerMemberNum;//	每人分箱总数
	private int PerMemberDayNum;//	每人每天分箱总数
	private int DefaultShow;//	选中
	/**
	 * The lower-case field name makes the bean accessors getSortnum and setSortnum.
	 */
	private int sortnum;//	排序
	private int ChangeLimit;//	兑换限制,表名AdvertProduct,字段:ChangeLimit
	private boolean selected;//是否是手动选中的
	public int getCanEdit() {
		return CanEdit;
	}
	public void setCanEdit(int canEdit) {
		CanEdit = canEdit;
	}
	public int getIsNowSelected() {
		return IsNowSelected;
	}
	public void setIsNowSelected(int isNowSelected) {
		IsNowSelected = isNowSelected;
	}
	public int getProductSetId() {
		return ProductSetId;
	}
	public void setProductSetId(int productSetId) {
		ProductSetId = productSetId;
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
	public double getOutPrice() {
		return OutPrice;
	}
	public void setOutPrice(double outPrice) {
		OutPrice = outPrice;
	}
	public int getNumber() {
		return Number;
	}
	public void setNumber(int number) {
		Number = number;
	}
	public double getAdvertAmount() {
		return AdvertAmount;
	}
	public void setAdvertAmount(double advertAmount) {
		AdvertAmount = advertAmount;
	}
	public int getCashMoney() {
		return CashMoney;
	}
	public void setCashMoney(int cashMoney) {
		CashMoney = cashMoney;
	}
	public double getAdvertMoney() {
		return AdvertMoney;
	}
	public void setAdvertMoney(double advertMoney) {
		AdvertMoney = advertMoney;
	}
	public int getChangeWay() {
		return ChangeWay;
	}
	public void setChangeWay(int changeWay) {
		ChangeWay = changeWay;
	}
	public int getChangeFee() {
		return ChangeFee;
	}
	public void setChangeFee(int changeFee) {
		ChangeFee = changeFee;
	}
	public int getStateId() {
		return StateId;
	}
	public void setStateId(int stateId) {
		StateId = stateId;
	}
	public String getBeginDate() {
		return BeginDate;
	}
	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public int getChangeNum() {
		return ChangeNum;
	}
	public void setChangeNum(int changeNum) {
		ChangeNum = changeNum;
	}
	public int getPerMemberNum() {
		return PerMemberNum;
	}
	public void setPerMemberNum(int perMemberNum) {
		PerMemberNum = perMemberNum;
	}
	public int getPerMemberDayNum() {
		return PerMemberDayNum;
	}
	public void setPerMemberDayNum(int perMemberDayNum) {
		PerMemberDayNum = perMemberDayNum;
	}
	public int getDefaultShow() {
		return DefaultShow;
	}
	public void setDefaultShow(int defaultShow) {
		DefaultShow = defaultShow;
	}
	public int getSortnum() {
		return sortnum;
	}
	public void setSortnum(int sortnum) {
		this.sortnum = sortnum;
	}
	public int getChangeLimit() {
		return ChangeLimit;
	}
	public void setChangeLimit(int changeLimit) {
		ChangeLimit = changeLimit;
	}
	/**
	 * Prints every field, including selected, in declaration order. A fresh instance prints
	 * "CanEdit=0, IsNowSelected=0, ProductSetId=0, AppShopId=null, ..., OutPrice=0.0, ...,
	 * selected=false", because ints default to 0, doubles to 0.0, Strings to null and booleans to
	 * false.
	 */
	@Override
	public String toString() {
		return "AdvertProductListByAdvertTaskPageEntity [CanEdit=" + CanEdit
				+ ", IsNowSelected=" + IsNowSelected + ", ProductSetId="
				+ ProductSetId + ", AppShopId=" + AppShopId + ", ProductId="
				+ ProductId + ", ProductName=" + ProductName + ", OutPrice="
				+ OutPrice + ", Number=" + Number + ", AdvertAmount="
				+ AdvertAmount + ", CashMoney=" + CashMoney + ", AdvertMoney="
				+ AdvertMoney + ", ChangeWay=" + ChangeWay + ", ChangeFee="
				+ ChangeFee + ", StateId=" + StateId + ", BeginDate="
				+ BeginDate + ", EndDate=" + EndDate + ", ChangeNum="
				+ ChangeNum + ", PerMemberNum=" + PerMemberNum
				+ ", PerMemberDayNum=" + PerMemberDayNum + ", DefaultShow="
				+ DefaultShow + ", sortnum=" + sortnum + ", ChangeLimit="
				+ ChangeLimit + ", selected=" + selected + "]";
	}
	/**
	 * A boolean property uses the is-prefix, so the bean property name is "selected".
	 */
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
