/*
 * Serializable sort entry holding a numeric SortId, its SortName text and an IsCheck int, each
 * with a plain getter and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AppShopRefreshWinProductListJsonEntity implements Serializable {

	private int SortId;
	private String SortName;
	/**
	 * IsCheck defaults to 0 when never set.
	 */
	private int IsCheck;

	public int getSortId() {
		return SortId;
	}

	public void setSortId(int sortId) {
		SortId = sortId;
	}

	public String getSortName() {
		return SortName;
	}

	public void setSortName(String sortName) {
		SortName = sortName;
	}

	public int getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}
}
