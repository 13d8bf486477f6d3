package com.galmelio.entity;

/**
 * 
 * @Description 商家会员储蓄实体类
 */
public class AppShopMemberStoredListEntity {

	/**
	 * Not Serializable, and every field is a String, so amounts and dates need parsing before any
	 * arithmetic or sorting.
	 */
	private String AsProductName;

	private String MemberStored;

	private String StoredChange;

	private String CreateDate;

	/**
	 * <p>
	 *Description: 有参构造函数，初始化数据
	 *</p>
	 */
	public AppShopMemberStoredListEntity(String asProductName,
			String memberStored, String storedChange, String createDate) {
		// All four arguments are Strings taken by position, so swapping two compiles silently;
		// keep the order asProductName, memberStored, storedChange, createDate.
		super();
		AsProductName = asProductName;
		MemberStored = memberStored;
		StoredChange = storedChange;
		CreateDate = createDate;
	}
	
	
	/**
	 * <p>
	 *Description: 无参函数，空构造函数
	 *</p>
	 */
	public AppShopMemberStoredListEntity() {
		// Leaves every field null until set.
		super();
	}


	/**
	 * @return the asProductName
	 */
	public String getAsProductName() {
		return AsProductName;
	}


	/**
	 * @param asProductName the asProductName to set
	 */
	public void setAsProductName(String asProductName) {
		AsProductName = asProductName;
	}


	/**
	 * @return the memberStored
	 */
	public String getMemberStored() {
		return MemberStored;
	}


	/**
	 * @param memberStored the memberStored to set
	 */
	public void setMemberStored(String memberStored) {
		MemberStored = memberStored;
	}


	/**
	 * @return the storedChange
	 */
	public String getStoredChange() {
		return StoredChange;
	}


	/**
	 * @param storedChange the storedChange to set
	 */
	public void setStoredChange(String storedChange) {
		StoredChange = storedChange;
	}


	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return CreateDate;
	}


	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}


	@Override
	public String toString() {
		return "AppShopMemberStoredListEntity [AsProductName=" + AsProductName
				+ ", MemberStored=" + MemberStored + ", StoredChange="
				+ StoredChange + ", CreateDate=" + CreateDate + "]";
	}
	
}
