/*
 * Serializable bean identifying one member by MemberId, name, mobile number and AppShopMemebrid,
 * all strings.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MessageEditDataMemberEntity implements Serializable {

	private String MemberId;
	private String MemberName;
	/**
	 * The mobile number is stored as text, so leading zeros or a plus sign survive.
	 */
	private String MobileNo;
	/**
	 * The name is kept as spelled, and the getter and setter use the same spelling, so callers
	 * must match it.
	 */
	private String AppShopMemebrid;

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getMemberName() {
		return MemberName;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getAppShopMemebrid() {
		return AppShopMemebrid;
	}

	public void setAppShopMemebrid(String appShopMemebrid) {
		AppShopMemebrid = appShopMemebrid;
	}
}
