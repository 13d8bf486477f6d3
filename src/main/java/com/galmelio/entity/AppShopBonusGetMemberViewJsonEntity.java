package com.galmelio.entity;

import java.io.Serializable;

/**
 * get分润会员视图
 */
public class AppShopBonusGetMemberViewJsonEntity implements Serializable {
	
	private static final long serialVersionUID = -6624361860106428902L;
	
	/**
	 * 分润会员id
	 */
	private String MemberId;
	
	/**
	 * 分润会员姓名
	 */
	private String MemberName;
	
	/**
	 * 用户头像url
	 */
	private String ImgHeadUrl;
	
	/**
	 * 状态描述
	 */
	private String  StateName;
	
	/**
	 * 分润金额
	 */
	private String  BounsPrice;
	
	/**
	 * 分润日期
	 */
	private String  BoundDate;
	
	/**
	 * 是否可以点赞，1为显示点赞图标，0为不显示
	 */
	private int   IsGood;
	
	/**
	 * 分润会员的任务id
	 */
	private int   AutoId;
	
	/**
	 * 用户性别
	 */
	private String Gender;

	
	/**
	 * @return  用户性别[0:未填，1：男，2：女]
	 */
	public String getGender() {
		// Gender is kept as text, so the codes 0, 1 and 2 arrive as strings such as "1", not as
		// numbers.
		return Gender;
	}

	/**
	 * @param gender 用户性别
	 */
	public void setGender(String gender) {
		Gender = gender;
	}

	/**
	 * @return  获取用户id
	 */
	public String getMemberId() {
		return MemberId;
	}

	/**
	 * @param memberId 用户id
	 */
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	/**
	 * @return 用户真实姓名
	 */
	public String getMemberName() {
		return MemberName;
	}

	/**
	 * @param memberName 设置用户真实姓名
	 */
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	
	/**
	 * @return 获取用户头像
	 */
	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	/**
	 * @param imgHeadUrl 设置用户头像
	 */
	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}
	
	
	/**
	 * @return 状态描述
	 */
	public String getStateName() {
		return StateName;
	}

	/**
	 * @param stateName 设置状态描述
	 */
	public void setStateName(String stateName) {
		StateName = stateName;
	}

	/**
	 * @return 分润金额
	 */
	public String getBounsPrice() {
		// The amount is a String; it must be parsed before any sum or comparison, and nothing here
		// checks that it is numeric.
		return BounsPrice;
	}

	/**
	 * @param bounsPrice 设置分润金额
	 */
	public void setBounsPrice(String bounsPrice) {
		BounsPrice = bounsPrice;
	}

	/**
	 * @return 获取分润日期
	 */
	public String getBoundDate() {
		return BoundDate;
	}

	/**
	 * @param boundDate 设置分润日期
	 */
	public void setBoundDate(String boundDate) {
		BoundDate = boundDate;
	}

	/**
	 * @return 是否可以点赞, 1为显示点赞图标，0为不显示
	 */
	public int getIsGood() {
		// Nothing limits this to 1 or 0; any int is stored as given.
		return IsGood;
	}

	/**
	 * @param isGood 设置是否可以点赞
	 */
	public void setIsGood(int  isGood) {
		IsGood = isGood;
	}
	
	/**
	 * @return 分润会员的任务id
	 */
	public int getAutoId() {
		return this.AutoId;
	}
	
	/**
	 * @param AutoId  设置分润会员的任务id
	 */
	public void setAutoId(int AutoId) {
		// The parameter shadows the field, so this. is required; without it the parameter would be
		// assigned to itself and the field would keep its old value.
		this.AutoId = AutoId;
	}

	@Override
	public String toString() {
		return "AppShopBonusGetMemberViewJsonEntity [MemberId=" + MemberId
				+ ", MemberName=" + MemberName + ", ImgHeadUrl=" + ImgHeadUrl
				+ ", StateName=" + StateName + ", BounsPrice=" + BounsPrice
				+ ", BoundDate=" + BoundDate + ", IsGood=" + IsGood
				+ ", AutoId=" + AutoId + ", Gender=" + Gender + "]";
	}
	
	
}
