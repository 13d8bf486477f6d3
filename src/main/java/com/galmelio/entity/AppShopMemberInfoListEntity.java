/*
 * Carries one selectable member row: an AmId, member id, name and mobile number. It also has two
 * separate selection markers, the int check_state and the boolean checked.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppShopMemberInfoListEntity implements Serializable{

	private String AmId;
    
	private int check_state;
	
	/**
	 * Starts false. setChecked and setCheck_state never touch each other, so the two markers can
	 * disagree.
	 */
	private boolean checked=false;

   
	public AppShopMemberInfoListEntity() {
		super();
	}

	/**
	 * Sets five of the six fields; check_state stays 0 because no argument feeds it.
	 */
	public AppShopMemberInfoListEntity(String amId, String memberId, String name, String mobileNo, boolean checked) {
		super();
		AmId = amId;
		this.memberId = memberId;
		Name = name;
		MobileNo = mobileNo;
		this.checked = checked;
	}

	public int getCheck_state() {
		return check_state;
	}

	public void setCheck_state(int check_state) {
		this.check_state = check_state;
	}

	public String getAmId() {
		return AmId;
	}
	
	public void setAmId(String amId) {
		this.AmId = amId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * The JSON key is "MemberId" for this lowercase field. The declaration comes after the
	 * methods, which Java allows.
	 */
	@JSONField(name = "MemberId")	
	private String memberId;

	private String Name;

	private String MobileNo;
	


	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String MobileNo) {
		this.MobileNo = MobileNo;
	}


	@Override
	public String toString() {
		// Prints checked but not check_state.
		return "AppShopMemberInfoListEntity [AmId=" + AmId + ", MemberId="
				+ memberId + ", Name=" + Name + ", MobileNo=" + MobileNo
				+ ", checked=" + checked +"]";
	}
}
