/*
 * Holds one whole order: who placed it, the product and its quantities, prices and delivery fee,
 * state, several int flags, the ReId, ReName, ReAddress and Tel values, and a list of ToState
 * entries. Fields have no access modifier, so other classes in this package can read and write
 * them directly and bypass the setters. Nothing derives one value from another: TradeAmount is
 * stored as given, not computed from TradePrice and Number.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class ShopWholeOrder implements Serializable {
	/**
	 * IsTurn and the other Is-prefixed ints start at 0 and carry no meaning inside the class; any
	 * integer is accepted.
	 */
	int IsTurn;
	/**
	 * Null until setDataToState is called; the getter returns the stored list itself, not a copy
	 * made here.
	 */
	List<ToState> DataToState;
	/**
	 * The creation date stays as text, with no parsing or format check.
	 */
	String CreateDate;
	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getReName() {
		return ReName;
	}

	public void setReName(String reName) {
		ReName = reName;
	}

	/**
	 * Tel and ReName are declared here among the methods; their position does not matter in Java,
	 * and like the other Strings they start as null.
	 */
	String Tel;
	String ReName;
	
	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	String OrderListId;//订单号
	String UserId;     //用户Id
	String UserName;
	int StateId;       //订单状态
	String StateName;
	/**
	 * TradePrice and TradeAmount are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004
	 * rather than 0.3; nothing here rounds them.
	 */
	double TradePrice; //产品单价
	double TradeAmount;//总价格
	int Number;//数量
	/**
	 * RecordNumber is stored separately from Number, and nothing keeps it at or below Number.
	 */
	int RecordNumber;//确认数量
	double DeliverFee;//运费
	String ProductId;//产品ID
	String ProductName;//产品名称
	String PicLink;
	int Present;
	String PresentName;
	int IsCancel;
	int IsFinish;
	int IsPay;
	int IsRecy;
	int Eval;
	String ReId;
	String ReAddress;
	public String getOrderListId() {
		return OrderListId;
	}

	public void setOrderListId(String orderListId) {
		OrderListId = orderListId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getStateId() {
		return StateId;
	}

	public void setStateId(int stateId) {
		StateId = stateId;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public double getTradePrice() {
		return TradePrice;
	}

	public void setTradePrice(double tradePrice) {
		TradePrice = tradePrice;
	}

	public double getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public int getRecordNumber() {
		return RecordNumber;
	}

	public void setRecordNumber(int recordNumber) {
		RecordNumber = recordNumber;
	}

	public double getDeliverFee() {
		return DeliverFee;
	}

	public void setDeliverFee(double deliverFee) {
		DeliverFee = deliverFee;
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

	public String getPicLink() {
		return PicLink;
	}

	public void setPicLink(String picLink) {
		PicLink = picLink;
	}

	public int getPresent() {
		return Present;
	}

	public void setPresent(int present) {
		Present = present;
	}

	public String getPresentName() {
		return PresentName;
	}

	public void setPresentName(String presentName) {
		PresentName = presentName;
	}

	public int getIsCancel() {
		return IsCancel;
	}

	public void setIsCancel(int isCancel) {
		IsCancel = isCancel;
	}

	public int getIsFinish() {
		return IsFinish;
	}

	public void setIsFinish(int isFinish) {
		IsFinish = isFinish;
	}

	public int getIsPay() {
		return IsPay;
	}

	public void setIsPay(int isPay) {
		IsPay = isPay;
	}

	public int getIsRecy() {
		return IsRecy;
	}

	public void setIsRecy(int isRecy) {
		IsRecy = isRecy;
	}

	public int getEval() {
		return Eval;
	}

	public void setEval(int eval) {
		Eval = eval;
	}

	public List<ToState> getDataToState() {
		return DataToState;
	}

	public void setDataToState(List<ToState> dataToState) {
		DataToState = dataToState;
	}

	public String getReId() {
		return ReId;
	}

	public void setReId(String reId) {
		ReId = reId;
	}

	public String getReAddress() {
		return ReAddress;
	}

	public void setReAddress(String reAddress) {
		ReAddress = reAddress;
	}

	public int getIsTurn() {
		return IsTurn;
	}

	public void setIsTurn(int isTurn) {
		IsTurn = isTurn;
	}

	@Override
	public String toString() {
		// Prints only IsTurn and DataToState and leaves the other fields out, so two orders with
		// the same IsTurn and list give the same text.
		return "ShopWholeOrder [IsTurn=" + IsTurn + ", DataToState="
				+ DataToState + "]";
	}

}
