/*
 * Serializable triple of an int id, a name and an int count, each with a plain getter and setter.
 * Both ints start at 0.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class WholeSaleOrderState implements Serializable {

	private int mStateId;
	private String mStateName;
	private int mNum;

	public int getmStateId() {
		return mStateId;
	}

	public void setmStateId(int mStateId) {
		this.mStateId = mStateId;
	}

	public String getmStateName() {
		return mStateName;
	}

	public void setmStateName(String mStateName) {
		this.mStateName = mStateName;
	}

	public int getmNum() {
		return mNum;
	}

	public void setmNum(int mNum) {
		this.mNum = mNum;
	}
}
