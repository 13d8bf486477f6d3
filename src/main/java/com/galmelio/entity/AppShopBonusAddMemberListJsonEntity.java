/*
 * Holds one member row for a profit-sharing task's add-member list, with all five values kept as
 * strings. fastjson's @JSONField annotations tie each camel-case field to a capitalized JSON key,
 * so the Java names and the names in the payload differ.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 分润任务，添加会员列表
 */
public class AppShopBonusAddMemberListJsonEntity implements Serializable {
	
	private static final long serialVersionUID = 9023727265910359008L;

	
	/**
	 * The JSON key is "MemberId" while the field is memberId. Renaming the field leaves the key
	 * unchanged, but editing the name attribute changes the payload key.
	 */
	@JSONField(name = "MemberId")
	private String memberId; // 用户id
	
	@JSONField(name = "BonusTaskId")
	private String bonusTaskId; // 任务id
	
	@JSONField(name = "MemberName")
	private String memberName; // 会员真实姓名
	
	@JSONField(name = "ImgHeadUrl")
	private String imgHeadUrl; //头像URL
	
	@JSONField(name = "MophileNo")
	private String mophileNo; //手机号码
	


	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBonusTaskId() {
		return bonusTaskId;
	}

	public void setBonusTaskId(String bonusTaskId) {
		this.bonusTaskId = bonusTaskId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getImgHeadUrl() {
		return imgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		this.imgHeadUrl = imgHeadUrl;
	}
	
	public String getMophileNo() {
		return mophileNo;
	}

	public void setMophileNo(String mophileNo) {
		this.mophileNo = mophileNo;
	}

	@Override
	public String toString() {
		// Prints bonusTaskId first, ahead of memberId, which is not the declaration order. Unset
		// fields print as null.
		return "AppShopBonusAddMemberListJsonEntity [bonusTaskId="
				+ bonusTaskId + ", memberId=" + memberId
				+ ", memberName=" + memberName + ", imgHeadUrl=" + imgHeadUrl
				+ ", mophileNo="+mophileNo+"]";
	}
	
	
}
