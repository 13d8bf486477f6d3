/*
 * Bean for one recipient in a send list: five String fields with getters and setters and no logic;
 * being Serializable without a serialVersionUID, its serial form changes with its fields.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 赠送列表实体
 */
public class SmsSendEntity implements Serializable {
	private String MemberId;
	private String MobileNo;
	private String MemberName;
	private String SendName;
	private String haveSend;

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getHaveSend() {
		return haveSend;
	}

	public void setHaveSend(String haveSend) {
		// Field and parameter share the name haveSend, so this. is what makes the value reach the
		// field.
		this.haveSend = haveSend;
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

	public String getSendName() {
		return SendName;
	}

	public void setSendName(String sendName) {
		SendName = sendName;
	}

}
