/*
 * Holds one member's detail response: the ids MemberId and AmId, personal fields, a head image
 * URL, grade and balance values, and a list of label entries, next to a Result flag and a Msg
 * string. Every scalar except Result is a String, so dates, balances and grade are not parsed or
 * formatted here.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AddTagJsonEntity;

import java.util.List;

public class GetAppShopMemberInfoDetailsParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * MemberId and AmId are separate strings, and nothing here links or checks them.
	 */
	private String MemberId;
	private String AmId;
	private String Name;
	private String Sex;
	/**
	 * A plain string with no date format enforced, so any conversion to a date is up to the
	 * caller.
	 */
	private String Birthday;
	private String MobileNo;
	private String Address;
	private String ImgHeadUrl;
	private String MemberGrade;
	/**
	 * StoredBalance and PointBalance are strings, so doing arithmetic on them needs parsing first,
	 * and that parsing can fail on non-numeric text.
	 */
	private String StoredBalance;
	private String PointBalance;
	/**
	 * Its elements are AddTagJsonEntity items. The list is null until it is set.
	 */
	private List<AddTagJsonEntity> AppShopMemberLabelInfoList;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getAmId() {
		return AmId;
	}

	public void setAmId(String amId) {
		AmId = amId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	public String getMemberGrade() {
		return MemberGrade;
	}

	public void setMemberGrade(String memberGrade) {
		MemberGrade = memberGrade;
	}

	public String getStoredBalance() {
		return StoredBalance;
	}

	public void setStoredBalance(String storedBalance) {
		StoredBalance = storedBalance;
	}

	public String getPointBalance() {
		return PointBalance;
	}

	public void setPointBalance(String pointBalance) {
		PointBalance = pointBalance;
	}

	public List<AddTagJsonEntity> getAppShopMemberLabelInfoList() {
		return AppShopMemberLabelInfoList;
	}

	public void setAppShopMemberLabelInfoList(List<AddTagJsonEntity> appShopMemberLabelInfoList) {
		AppShopMemberLabelInfoList = appShopMemberLabelInfoList;
	}
}
