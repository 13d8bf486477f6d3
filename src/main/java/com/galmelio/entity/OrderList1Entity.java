/*
 * Holds one order as shown in an order list: order number, date, user, state id and name, amounts
 * and fees, the per-order action flags, its product lines in DataList and its state records in
 * DataToState. Every value is stored as given and nothing derives one field from another.
 * TradeAmount and StrTradeAmount, or TotalNumber and the size of DataList, therefore stay
 * consistent only if the caller sets both.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class OrderList1Entity implements Serializable {

	/**
	 * A serial id of 1L still pins the serialized form; changing it breaks reading of earlier
	 * written objects.
	 */
	private static final long serialVersionUID = 1L;
	private double MemberBalance;//会员余额
	/**
	 * Serializing an order also serializes this list and its elements, so each element must be
	 * Serializable or writing fails with NotSerializableException.
	 */
	private List<DataListEntity> DataList;
	private double DeliverFee;
	private int IsCancel;// 是否可取消
	private int IsFinish;// 是否可完成
	private int IsPay;// 是否可支付
	private int IsRecy;
	private int IsTurn;// 是否可配送转移
	private String OrderDate;// 订单时间
	private String SendOrderId;// 订单号
	private int StateId;// 订单状态编号
	private String StateName;// 状态名称
	private String StrTradeAmount;
	private double TradeAmount;// 交易金额
	private String UserId;
	private String UserName;
	/**
	 * Has no access modifier, so any class in this package can read or replace the list directly,
	 * bypassing setDataToState; it is null until set.
	 */
	List<StateEntity> DataToState;
	private int Eval;
	/**
	 * Set independently of DataList; nothing here counts the lines.
	 */
	private int TotalNumber;
	private double ReceAmount;
	
	
	public double getReceAmount() {
		return ReceAmount;
	}
	public void setReceAmount(double receAmount) {
		ReceAmount = receAmount;
	}
	public int getTotalNumber() {
		return TotalNumber;
	}
	public void setTotalNumber(int totalNumber) {
		TotalNumber = totalNumber;
	}
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}
	public String getStrTradeAmount() {
		return StrTradeAmount;
	}
	public void setStrTradeAmount(String strTradeAmount) {
		StrTradeAmount = strTradeAmount;
	}
	public double getMemberBalance() {
		return MemberBalance;
	}
	public void setMemberBalance(double memberBalance) {
		MemberBalance = memberBalance;
	}
	public int getIsTurn() {
		return IsTurn;
	}
	public void setIsTurn(int isTurn) {
		IsTurn = isTurn;
	}
	public List<StateEntity> getDataToState() {
		return DataToState;
	}

	public void setDataToState(List<StateEntity> dataToState) {
		DataToState = dataToState;
	}

	public String getSendOrderId() {
		return SendOrderId;
	}

	public void setSendOrderId(String sendOrderId) {
		SendOrderId = sendOrderId;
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

	public double getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public double getDeliverFee() {
		return DeliverFee;
	}

	public void setDeliverFee(double deliverFee) {
		DeliverFee = deliverFee;
	}

	
	public List<DataListEntity> getDataList() {
		return DataList;
	}

	public void setDataList(List<DataListEntity> dataList) {
		DataList = dataList;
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

	/**
	 * Flags are ints; the getters return whatever was set, with 0 on a fresh instance.
	 */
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
	
	
}
