/*
 * Pairs an order-state id and name with a count mnum, all plain bean properties that start at 0 or
 * null on a new instance.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class OrderStateEntity implements Serializable{

	private static final long serialVersionUID = -3750185575669709346L;
	private int mstateId;
	private String mstateName;
	private int mnum;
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
	
}
