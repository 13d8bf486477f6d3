/*
 * Holds one freight rule row: province, area code and name, delivery charge, shipping mode and
 * display text, plus two boolean flags for a toggle and a save state. All text values are plain
 * strings, and nothing here parses or range-checks them. Callers either build an empty instance
 * and fill it through the setters, or build it in one call through the full constructor.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class FreightDetailEntity implements Serializable{
	
	/**
	 * Field names start with a capital letter and setter parameters with a lowercase one, so
	 * setters assign without this; a parameter renamed to the field's exact spelling would turn
	 * the assignment into a self-assignment.
	 */
	private String Province;
	private String AreaCode;
	private String AreaName;
	/**
	 * Kept as text, so any arithmetic on the charge must parse it first.
	 */
	private String DeliveryMoney;
	private String Shipping;
	private String ShowInfo;
	
	private boolean toggleButtonState;
	/**
	 * The initializer runs before either constructor body, so an empty instance has saveState true
	 * and toggleButtonState false, while the full constructor replaces both with its arguments.
	 */
	private boolean saveState=true; //默认打开
	
	public FreightDetailEntity() {
	}

	public FreightDetailEntity(String province, String areaCode,
			String areaName, String deliveryMoney, String shipping,
			String showInfo, boolean toggleButtonState, boolean saveState) {
		super();
		Province = province;
		AreaCode = areaCode;
		AreaName = areaName;
		DeliveryMoney = deliveryMoney;
		Shipping = shipping;
		ShowInfo = showInfo;
		this.toggleButtonState = toggleButtonState;
		this.saveState = saveState;
	}

	
	
	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getDeliveryMoney() {
		return DeliveryMoney;
	}

	public void setDeliveryMoney(String deliveryMoney) {
		DeliveryMoney = deliveryMoney;
	}

	public String getShipping() {
		return Shipping;
	}

	public void setShipping(String shipping) {
		Shipping = shipping;
	}

	public String getShowInfo() {
		return ShowInfo;
	}

	public void setShowInfo(String showInfo) {
		ShowInfo = showInfo;
	}

	public boolean isToggleButtonState() {
		return toggleButtonState;
	}

	public void setToggleButtonState(boolean toggleButtonState) {
		this.toggleButtonState = toggleButtonState;
	}

	public boolean isSaveState() {
		return saveState;
	}

	public void setSaveState(boolean saveState) {
		this.saveState = saveState;
	}

	@Override
	public String toString() {
		// Null fields print as the text null.
		return "FreightDetailEntity [Province=" + Province + ", AreaCode="
				+ AreaCode + ", AreaName=" + AreaName + ", DeliveryMoney="
				+ DeliveryMoney + ", Shipping=" + Shipping + ", ShowInfo="
				+ ShowInfo + ", toggleButtonState=" + toggleButtonState
				+ ", saveState=" + saveState + "]";
	}

}
