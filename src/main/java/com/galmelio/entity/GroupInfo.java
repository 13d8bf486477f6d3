/*
 * Serializable value with an int Check marker, both read and written through plain getters and
 * setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GroupInfo implements Serializable {

	private String Val;
	/**
	 * Check stays 0 until set.
	 */
	private int Check;

	public String getVal() {
		return Val;
	}

	public void setVal(String val) {
		Val = val;
	}

	public int getCheck() {
		return Check;
	}

	public void setCheck(int check) {
		Check = check;
	}
}
