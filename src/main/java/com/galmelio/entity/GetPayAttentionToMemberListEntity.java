/*
 * Serializable bean for one member in a list. It holds the member id, nickname, head image
 * address, location and creation date, each a string with a plain getter and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetPayAttentionToMemberListEntity implements Serializable {

	private String MemberId;
	private String NickName;
	private String ImgHeadUrl;
	private String Location;
	/**
	 * CreateDate is text, so any sort on it follows string order, not parsed time.
	 */
	private String CreateDate;

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}
