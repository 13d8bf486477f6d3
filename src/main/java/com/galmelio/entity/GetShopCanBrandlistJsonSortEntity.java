/*
 * Holds one sort option, pairing a field name to sort by with its display caption and an IsCheck
 * marker, as a serializable bean.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetShopCanBrandlistJsonSortEntity implements Serializable {

	private static final long serialVersionUID = -8426138644365183373L;

	/**
	 * SortFieldName : 排序字段 SortCaptionName:字段名称
	 */
	private int IsCheck;
	private String SortFieldName;
	private String SortCaptionName;

	/**
	 * Prints only the two sort fields; IsCheck does not appear, so its value must be read through
	 * getIsCheck.
	 */
	@Override
	public String toString() {
		return "GetShopCanBrandlistJsonSortEntity [SortFieldName="
				+ SortFieldName + ", SortCaptionName=" + SortCaptionName + "]";
	}

	public int getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}

	public String getSortFieldName() {
		return SortFieldName;
	}

	public void setSortFieldName(String sortFieldName) {
		SortFieldName = sortFieldName;
	}

	public String getSortCaptionName() {
		return SortCaptionName;
	}

	public void setSortCaptionName(String sortCaptionName) {
		SortCaptionName = sortCaptionName;
	}

}
