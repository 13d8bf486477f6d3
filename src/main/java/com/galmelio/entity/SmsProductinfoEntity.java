/*
 * Plain bean for a product record: seven private fields exposed through getter and setter pairs,
 * with no logic beyond storing and returning values.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the identifier is computed from the class
 * shape and shifts whenever fields change.
 */
public class SmsProductinfoEntity implements Serializable {
	private String retailPrice;
	private String SmsProductId;
	private int Is_Checked;
	private String SmsCount;
	private String SetDate;
	private String SmsProductName;
	private String SalesPrice;
	public int getIs_Checked() {
		return Is_Checked;
	}
	public void setIs_Checked(int is_Checked) {
		Is_Checked = is_Checked;
	}
	public String getSetDate() {
		return SetDate;
	}
	public void setSetDate(String setDate) {
		SetDate = setDate;
	}
	public String getRetailPrice() {
		return retailPrice;
	}
	public void setRetailPrice(String retailPrice) {
		// The parameter shares the field's lowercase name, so this. is needed; a bare retailPrice
		// = retailPrice would assign the parameter to itself and leave the field null.
		this.retailPrice = retailPrice;
	}
	public String getSalesPrice() {
		return SalesPrice;
	}
	public void setSalesPrice(String salesPrice) {
		SalesPrice = salesPrice;
	}
	public String getSmsCount() {
		return SmsCount;
	}
	public void setSmsCount(String smsCount) {
		SmsCount = smsCount;
	}
	public String getSmsProductId() {
		return SmsProductId;
	}
	public void setSmsProductId(String smsProductId) {
		SmsProductId = smsProductId;
	}
	public String getSmsProductName() {
		return SmsProductName;
	}
	public void setSmsProductName(String smsProductName) {
		SmsProductName = smsProductName;
	}
	
}
