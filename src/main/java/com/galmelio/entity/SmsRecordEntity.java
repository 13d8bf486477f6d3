/*
 * Bean for one send record: thirteen private fields behind getters and setters, one of them a list
 * of DataToStateEntity values, all stored and returned exactly as given.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class SmsRecordEntity implements Serializable {

	/**
	 * Fixed serialization identifier; keeping it unchanged lets compatible field edits still read
	 * older serialized records, while changing it makes them fail to load.
	 */
	private static final long serialVersionUID = -9182061099546239759L;
	private String MemberName;
	private String CreateDate;
	private String RecieveMoney;
	private String StateName;
	/**
	 * The four int fields default to 0 when never set, so a record nobody filled in reads as
	 * StateId 0 with IsCancel, IsPay and IsTurn all 0.
	 */
	private int StateId;
	private int IsCancel;
	private int IsPay;
	private int IsTurn;
	
	/**
	 * Serializing this object also serializes this list and its elements, so the list
	 * implementation and DataToStateEntity must both be serializable or writeObject throws
	 * NotSerializableException.
	 */
	private List<DataToStateEntity> DataToState;
	private String SmsSendRecordId;
	private String SetSendTime;
	private String Sendtxt;
	private String RePayId;

	public String getRePayId() {
		return RePayId;
	}
	public void setRePayId(String rePayId) {
		RePayId = rePayId;
	}
	public String getSetSendTime() {
		return SetSendTime;
	}
	public void setSetSendTime(String setSendTime) {
		SetSendTime = setSendTime;
	}
	public String getSmsSendRecordId() {
		return SmsSendRecordId;
	}
	public void setSmsSendRecordId(String smsSendRecordId) {
		SmsSendRecordId = smsSendRecordId;
	}
	public String getSendtxt() {
		return Sendtxt;
	}
	public void setSendtxt(String sendtxt) {
		Sendtxt = sendtxt;
	}
	public String getMemberName() {
		return MemberName;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getRecieveMoney() {
		return RecieveMoney;
	}
	public void setRecieveMoney(String recieveMoney) {
		RecieveMoney = recieveMoney;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public int getStateId() {
		return StateId;
	}
	public void setStateId(int stateId) {
		StateId = stateId;
	}
	public int getIsCancel() {
		return IsCancel;
	}
	public void setIsCancel(int isCancel) {
		IsCancel = isCancel;
	}
	public int getIsPay() {
		return IsPay;
	}
	public void setIsPay(int isPay) {
		IsPay = isPay;
	}
	public int getIsTurn() {
		return IsTurn;
	}
	public void setIsTurn(int isTurn) {
		IsTurn = isTurn;
	}
	public List<DataToStateEntity> getDataToState() {
		// Returns the stored list reference itself, so changes made through it are seen by this
		// record.
		return DataToState;
	}
	public void setDataToState(List<DataToStateEntity> dataToState) {
		// Keeps the caller's list reference rather than a copy, so the caller's later edits show
		// up here; null is stored as is.
		DataToState = dataToState;
	}

}
