/*
 * Serializable bean for one sample package order row: activity and order ids, name, quantities,
 * total and back amounts, sales limit and counts, brand, dates, review days, state id and a list
 * of per-state entries. Three int fields (CanDelete, IsTurn, IsPay) act as flags and read 0 until
 * set; the rest are strings or the list and read null. Accessors copy values in and out without
 * checks, parsing or copying.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 企业样品申请、促销申请、行销单各使用人数及审核状态
 * */
public class SamplePackageProductEntity implements Serializable {
	/**
	 * Keep this UID unchanged while fields stay compatible so stored or transmitted objects still
	 * deserialize; changing it rejects older forms.
	 */
	private static final long serialVersionUID = 2568073077245017512L;
	private String SupplyActivityId;
	/**
	 * Any int is accepted; nothing here restricts the flag to 0 or 1.
	 */
	private int CanDelete;
	private String ShopActivityOrderid;// 样品申请各种数量之和的id
	private String SupplyActivityName;

	private int IsTurn; // 是否轮次
	private int IsPay; // 是否有钱
	/**
	 * Amounts and counts are strings, so comparing ActivitySales with AllSales or ShopLimitSales
	 * needs both parsed; as strings, 10 sorts before 9.
	 */
	private String ProductAmount; // 数量
	private String TotalInprice;// 订单总金额
	private String ShopLimitSales;// 限制人数
	/**
	 * StartDate/EndDate and fromDate are separate fields with separate accessors; setting one
	 * range leaves the other untouched.
	 */
	private String StartDate;
	private String EndDate;
	private String BrandName;
	private String OrderId;
	private String BackAmount;
	private String Maintype;
	private String fromDate;// 样品试用到 开始时间
	private String Supply_Backdate;// 行销
	private String CheckDays;
	/**
	 * StateId is a single string while DataToState holds a list; nothing here keeps the two
	 * consistent.
	 */
	private String StateId;
	private String ActivitySales;//当前使用数量
	private String AllSales;//总数量
	/**
	 * The setter stores the caller's list reference and the getter returns it, so changes made
	 * through either side are shared; a null list stays null.
	 */
	private List<StateEntity> DataToState;
	/**
	 * Held independently of ShopActivityOrderid; neither setter updates the other.
	 */
	private String Orderlistid;//各种数量之和
	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getCheckDays() {
		return CheckDays;
	}

	public void setCheckDays(String checkDays) {
		CheckDays = checkDays;
	}

	public String getShopActivityOrderid() {
		return ShopActivityOrderid;
	}

	public void setShopActivityOrderid(String shopActivityOrderid) {
		ShopActivityOrderid = shopActivityOrderid;
	}

	public int getIsTurn() {
		return IsTurn;
	}

	public void setIsTurn(int isTurn) {
		IsTurn = isTurn;
	}

	public String getMaintype() {
		return Maintype;
	}

	public void setMaintype(String maintype) {
		Maintype = maintype;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getSupply_Backdate() {
		return Supply_Backdate;
	}

	public void setSupply_Backdate(String supply_Backdate) {
		Supply_Backdate = supply_Backdate;
	}

	public List<StateEntity> getDataToState() {
		return DataToState;
	}

	public void setDataToState(List<StateEntity> dataToState) {
		DataToState = dataToState;
	}

	public int getCanDelete() {
		return CanDelete;
	}

	public void setCanDelete(int canDelete) {
		CanDelete = canDelete;
	}

	public int getIsPay() {
		return IsPay;
	}

	public void setIsPay(int isPay) {
		IsPay = isPay;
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

	public String getBackAmount() {
		return BackAmount;
	}

	public void setBackAmount(String backAmount) {
		BackAmount = backAmount;
	}

	public String getShopLimitSales() {
		return ShopLimitSales;
	}

	public void setShopLimitSales(String shopLimitSales) {
		ShopLimitSales = shopLimitSales;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getOrderlistid() {
		return Orderlistid;
	}

	public void setOrderlistid(String orderlistid) {
		Orderlistid = orderlistid;
	}

	public String getAllSales() {
		return AllSales;
	}

	public void setAllSales(String allSales) {
		AllSales = allSales;
	}

	public String getActivitySales() {
		return ActivitySales;
	}

	public void setActivitySales(String activitySales) {
		ActivitySales = activitySales;
	}

	public String getSupplyActivityId() {
		return SupplyActivityId;
	}

	public void setSupplyActivityId(String supplyActivityId) {
		SupplyActivityId = supplyActivityId;
	}

	public String getStateId() {
		return StateId;
	}

	public void setStateId(String stateId) {
		StateId = stateId;
	}

}
