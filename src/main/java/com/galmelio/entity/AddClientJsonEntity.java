/*
 * Serializable bean carrying one client's name, mobile number, sex, birthday, address, IdCard and
 * AmId, together with a list of AddTagJsonEntity labels. Each field has only a plain getter and
 * setter with no checks, so any field may stay null.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class AddClientJsonEntity implements Serializable {

	private String Name;
	private String MobileNo;
	/**
	 * Sex is stored as text rather than a number or enum, so any string is accepted.
	 */
	private String Sex;
	private String Birthday;
	private String Address;
	private String IdCard;
	private String AmId;
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list show
	 * here. It is null until set.
	 */
	private List<AddTagJsonEntity> LabelInfoList;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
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

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	public String getAmId() {
		return AmId;
	}

	public void setAmId(String amId) {
		AmId = amId;
	}

	public List<AddTagJsonEntity> getLabelInfoList() {
		return LabelInfoList;
	}

	public void setLabelInfoList(List<AddTagJsonEntity> labelInfoList) {
		LabelInfoList = labelInfoList;
	}
}
