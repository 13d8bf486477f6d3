/*
 * Serializable name/value pair of strings with an int check marker.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AppShopMemberInfoOrderListEntity implements Serializable {

	private String InfoName;
	private String InfoValue;
	/**
	 * Is_check is an int, not a boolean, so this class fixes no set of values for it. It starts at
	 * 0.
	 */
	private int Is_check;

	public String getInfoName() {
		return InfoName;
	}

	public void setInfoName(String infoName) {
		InfoName = infoName;
	}

	public String getInfoValue() {
		return InfoValue;
	}

	public void setInfoValue(String infoValue) {
		InfoValue = infoValue;
	}

	public int getIs_check() {
		return Is_check;
	}

	public void setIs_check(int is_check) {
		Is_check = is_check;
	}
}
