/*
 * Serializable holder for one GiveMe entry: an int code, its display name, a GiveMeNum count and
 * an IsCheck int, each read and written through plain getters and setters with no validation or
 * defaults beyond Java's zero and null.
 */
package com.galmelio.redenvelope;

import java.io.Serializable;

public class RedBagGiveMeDateEntity implements Serializable
{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = -2406497207720566167L;
	
	private int GiveMe;
	private String GiveMeName;
	private int GiveMeNum;
	private int IsCheck;
	/**
	 * Prints all four fields in one line, for logging or debugging.
	 */
	@Override
	public String toString() {
		return "RedBagGiveMeDateEntity [GiveMe=" + GiveMe + ", GiveMeName="
				+ GiveMeName + ", GiveMeNum=" + GiveMeNum + ", IsCheck="
				+ IsCheck + "]";
	}
	public int getGiveMe() {
		return GiveMe;
	}
	public void setGiveMe(int giveMe) {
		GiveMe = giveMe;
	}
	public String getGiveMeName() {
		return GiveMeName;
	}
	public void setGiveMeName(String giveMeName) {
		GiveMeName = giveMeName;
	}
	public int getGiveMeNum() {
		return GiveMeNum;
	}
	public void setGiveMeNum(int giveMeNum) {
		GiveMeNum = giveMeNum;
	}
	public int getIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}

}
