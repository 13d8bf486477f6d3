/*
 * Serializable holder of a shop's name, phone-number string and address, each a string with a
 * plain accessor.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class WebShopBaseInfoConvert implements Serializable {

	private String Name;
	/**
	 * Kept as a String, so leading zeros and symbols survive exactly as given.
	 */
	private String MophileNo;
	private String ShopAddress;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMophileNo() {
		return MophileNo;
	}

	public void setMophileNo(String mophileNo) {
		MophileNo = mophileNo;
	}

	public String getShopAddress() {
		return ShopAddress;
	}

	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}
}
