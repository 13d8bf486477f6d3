/*
 * Groups an opening title, a list of BaseInfoEntity items and a FooterInfoEntity into one
 * Serializable object.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class BootInfoEntity implements Serializable {

	private static final long serialVersionUID = 8686426511687192978L;

	/**
	 * @Fields TitleInfo : 开户
	 */
	private String TitleInfo;
	private List<BaseInfoEntity> BaseInfoList;
	private FooterInfoEntity FooterInfo;
	public String getTitleInfo() {
		return TitleInfo;
	}
	public void setTitleInfo(String titleInfo) {
		TitleInfo = titleInfo;
	}
	public List<BaseInfoEntity> getBaseInfoList() {
		return BaseInfoList;
	}
	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list are
	 * visible through getBaseInfoList.
	 */
	public void setBaseInfoList(List<BaseInfoEntity> baseInfoList) {
		BaseInfoList = baseInfoList;
	}
	public FooterInfoEntity getFooterInfo() {
		return FooterInfo;
	}
	public void setFooterInfo(FooterInfoEntity footerInfo) {
		FooterInfo = footerInfo;
	}
}
