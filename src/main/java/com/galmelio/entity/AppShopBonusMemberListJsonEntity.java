package com.galmelio.entity;

import java.io.Serializable;

/**
 * 添加分润会员列表Jsonentity
 */
public class AppShopBonusMemberListJsonEntity implements Serializable {
	
	private static final long serialVersionUID = 1706808128131436377L;
	
	
	/**
	 * 用户id
	 */
	private String MemberId;
	
	/**
	 * 会员真实姓名（或昵称，二者在其一即可）
	 */
	private String MemberName;
	
	/**
	 * 用户电话
	 */
	private String MophileNo;
	
	/**
	 * 地区
	 */
	private String DefaultAreacode;
	
	/**
	 * 头像URl
	 */
	private String ImgHeadUrl;
	
	
	/**
	 * 是否选中状态
	 */
	private int IsCheck;
	
	
	private String Gender;
	
	/**
	 * 年贡献
	 */
	private int YearProfit;

	/**
	 * 获得年贡献
	 * @return 年贡献
	 */
	public int getYearProfit() {
		// Year contribution is an int, so it holds only whole numbers.
		return YearProfit;
	}

	/**
	 * 设置年贡献
	 * @param YearProfit
	 */
	public void setYearProfit(int YearProfit) {
		// The parameter shadows the field, so this. is required; without it the field would keep
		// its old value.
		this.YearProfit = YearProfit;
	}
	
	
	/**
	 * @return 获得用户性别
	 */
	public String getGender() {
		return Gender;
	}

	/**
	 * @param gender 设置用户性别
	 */
	public void setGender(String gender) {
		Gender = gender;
	}

	/**
	 * @return 获取用户id
	 */
	public String getMemberId() {
		return MemberId;
	}

	/**
	 * @param memberId 设置用户id
	 */
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	/**
	 * @return 用户名
	 */
	public String getMemberName() {
		return MemberName;
	}

	/**
	 * @param memberName 设置用户名
	 */
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	/**
	 * @return 获取用户手机号码
	 */
	public String getMophileNo() {
		return MophileNo;
	}

	/**
	 * 手机号码
	 * @param mophileNo 设置手机号码
	 */
	public void setMophileNo(String mophileNo) {
		MophileNo = mophileNo;
	}

	/**
	 * @return 获取用户地区
	 */
	public String getDefaultAreacode() {
		return DefaultAreacode;
	}

	/**
	 * @param defaultAreacode 设置用户地区
	 */
	public void setDefaultAreacode(String defaultAreacode) {
		DefaultAreacode = defaultAreacode;
	}

	/**
	 * @return 获取用户图像Url
	 */
	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}
	
	
	/**
	 * @param imgHeadUrl 设置用户图像
	 */
	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	/**
	 * @return 获取用户是否选中状态,1为选中，0为未选中
	 */
	public int getIsCheck() {
		return IsCheck;
	}

	/**
	 * @param isCheck 设置用户是否选中状态,1为选中，0为未选中
	 */
	public void setIsCheck(int isCheck) {
		// Nothing limits the flag to 1 or 0; other ints are stored as given.
		IsCheck = isCheck;
	}

	
	@Override
	public String toString() {
		// Includes the phone number and area, so logging this output records personal data.
		return "AppShopBonusMemberListJsonEntity [MemberId=" + MemberId
		+ ", MemberName=" + MemberName
		+ ", MophileNo=" + MophileNo + ", DefaultAreacode=" + DefaultAreacode
		+ ", ImgHeadUrl="+ImgHeadUrl+", IsCheck="+IsCheck+", YearProfit="+YearProfit+", Gender=" + Gender + "]";
	}

}
