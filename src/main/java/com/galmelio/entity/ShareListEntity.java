/*
 * Serializable bean for one share list row: mobile number, refresh and creation dates, and an
 * amount, all held as unchecked strings.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Lacking a declared serialVersionUID, its serialized form depends on a runtime-derived value that
 * changes with any member edit.
 */
public class ShareListEntity implements Serializable {

	// 手机号
	private String MobileNo;
	// 时间
	private String RefreshDate;
	// 创建时间
	private String CreateDate;
    //补贴金额
	private String MemberMoney;

	public String getMemberMoney() {
		return MemberMoney;
	}

	public void setMemberMoney(String memberMoney) {
		MemberMoney = memberMoney;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getRefreshDate() {
		return RefreshDate;
	}

	public void setRefreshDate(String refreshDate) {
		RefreshDate = refreshDate;
	}
}
