/*
 * Holds a main type's ID and name together with a selection flag, so that a list of types can
 * track which entries are chosen.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MainTypeDataEntity implements Serializable{
	private static final long serialVersionUID = -2525091561739522419L;
	private String MainType; //主类型ID
	private String MainTypeName; //主类型名称
	/**
	 * Starts false, so both the no-arg constructor and an unset flag mean "not selected".
	 */
	private boolean checked=false;  //是否被选中
	/**
	 * Leaves both strings null and checked false.
	 */
	public MainTypeDataEntity() {

	}
	/**
	 * Sets all three fields at once, with the flag taken as given.
	 */
	public MainTypeDataEntity(String mainType, String mainTypeName,
			boolean checked) {

		MainType = mainType;
		MainTypeName = mainTypeName;
		this.checked = checked;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getMainType() {
		return MainType;
	}
	public void setMainType(String mainType) {
		MainType = mainType;
	}
	public String getMainTypeName() {
		return MainTypeName;
	}
	public void setMainTypeName(String mainTypeName) {
		MainTypeName = mainTypeName;
	}
	/**
	 * Shows the ID, name and flag in one line.
	 */
	@Override
	public String toString() {
		return "MainTypeDataEntity [MainType=" + MainType + ", MainTypeName="
				+ MainTypeName + ", checked=" + checked + "]";
	}
	
}
