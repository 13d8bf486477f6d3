/*
 * Holds one row of a merchant's member list: member identity, contact details, join date, grade,
 * the merchant-side member id, balances and two int markers. Fields are declared both above and
 * below the methods, which Java accepts. There is no explicit constructor, so a new instance has
 * every int at 0 and every string null.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * @Description 显示商家会员列表
 */
public class AppShopMemberInfoListEntity1  implements Serializable{
	private int AmId;
	/**
	 * Both balances are whole ints, so they cannot hold a fractional amount.
	 */
	private int StoredBalance;
	private int PointBalance;
	private int is_check;
	/**
	 * Because it defaults to 0, a new row is in the normal-balance state until setYuee_tag(1) is
	 * called.
	 */
	private int yuee_tag;//  =0正常显示余额  =1商家没设置

	public int getYuee_tag() {
		return yuee_tag;
	}

	public void setYuee_tag(int yuee_tag) {
		this.yuee_tag = yuee_tag;
	}

	public String getAppShopMemberId() {
		return AppShopMemberId;
	}

	public void setAppShopMemberId(String appShopMemberId) {
		AppShopMemberId = appShopMemberId;
	}

	public String getMemberGrade() {
		return MemberGrade;
	}

	public void setMemberGrade(String memberGrade) {
		MemberGrade = memberGrade;
	}

	private String MemberGrade;
    private String AppShopMemberId;
	public int getIs_check() {
		return is_check;
	}

	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}

	public int getAmId() {
		return AmId;
	}

	public void setAmId(int amId) {
		AmId = amId;
	}

	public int getStoredBalance() {
		return StoredBalance;
	}

	public void setStoredBalance(int storedBalance) {
		StoredBalance = storedBalance;
	}

	public int getPointBalance() {
		return PointBalance;
	}

	public void setPointBalance(int pointBalance) {
		PointBalance = pointBalance;
	}

	 

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	private String MemberId;
	private String Name;
	private String ImgHeadUrl;
	private String MobileNo;
	/**
	 * CreateDate is kept as text, and no format is checked.
	 */
	private String CreateDate;
	@Override
	public String toString() {
		// Lists all twelve fields and quotes the string ones. yuee_tag comes last, after
		// AppShopMemberId.
		return "AppShopMemberInfoListEntity1{" +
				"AmId=" + AmId +
				", StoredBalance=" + StoredBalance +
				", PointBalance=" + PointBalance +
				", is_check=" + is_check +
				", MemberId='" + MemberId + '\'' +
				", Name='" + Name + '\'' +
				", ImgHeadUrl='" + ImgHeadUrl + '\'' +
				", MobileNo='" + MobileNo + '\'' +
				", CreateDate='" + CreateDate + '\'' +
				", MemberGrade='" + MemberGrade + '\'' +
				", AppShopMemberId='" + AppShopMemberId + '\'' +
				", yuee_tag=" + yuee_tag +
				'}';
	}
}
