/*
 * Holds one wholesale order state as a serializable bean, with its id, name and count, plus the
 * position of the state last clicked.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WholeSaleOrderState1 implements Serializable{
	
	private static final long serialVersionUID = 2255740016150387089L;
	/**
	 * The annotations map the JSON keys mStateId, mStateName and mNum onto fields whose Java names
	 * are all lower case. Reading and writing both use the mixed-case keys, while position has no
	 * annotation.
	 */
	@JSONField(name = "mStateId")
	int mstateId;//隐藏的
	@JSONField(name = "mStateName")
	String mstateName;
	@JSONField(name = "mNum")
	int mnum;
	
	int position;//记录点击的状态位置
	
	public int getMstateId() {
		return mstateId;
	}
	public void setMstateId(int mstateId) {
		this.mstateId = mstateId;
	}
	public String getMstateName() {
		return mstateName;
	}
	public void setMstateName(String mstateName) {
		this.mstateName = mstateName;
	}
	public int getMnum() {
		return mnum;
	}
	public void setMnum(int mnum) {
		this.mnum = mnum;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
}
