/*
 * Serializable pair of a state name and an int count, read and written through plain getters and
 * setters, with no logic.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class StateDateEntity implements Serializable {

	private String mStateName;
	private int mNum;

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
