/*
 * Pairs one red-envelope record with int flags telling which actions the record allows: cancel,
 * pay, reclaim, transfer in, or already finished. A separate String holds a further state. All
 * values pass through plain getters and setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AdvertRedEnvelopEntity implements Serializable{
	private static final long serialVersionUID = 8385046619446039940L;

	private int IsCancel;//是否可以取消
	private int IsFinish;//是否已成功转入
	private int IsPay;//是否可以支付
	private int IsRecy;//是否可以回收
	private int IsTurn;//是否可以转入
	/**
	 * Despite its name, DataList holds a single ReadEnvelopEntity, not a list; the setter stores
	 * the reference it is given and the getter returns it.
	 */
	private ReadEnvelopEntity DataList;//	红包信息
	
	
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
	public int getIsTurn() {
		return IsTurn;
	}
	public void setIsTurn(int isTurn) {
		IsTurn = isTurn;
	}
	public ReadEnvelopEntity getDataList() {
		return DataList;
	}
	public void setDataList(ReadEnvelopEntity dataList) {
		DataList = dataList;
	}
	public String getDataToState() {
		return DataToState;
	}
	public void setDataToState(String dataToState) {
		DataToState = dataToState;
	}
	/**
	 * The field sits after its accessors, which Java allows; it starts as null until
	 * setDataToState is called.
	 */
	private String DataToState;
}
