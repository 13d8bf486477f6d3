/*
 * Serializable bean pairing a brand name with a SupplyUserId and a MainType. All three are strings
 * with plain getters and setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class BrandStreet implements Serializable {

	private String SupplyUserId;
	/**
	 * MainType is text rather than a code type, so no set of values is checked.
	 */
	private String MainType;
	private String BrandName;

	public String getSupplyUserId() {
		return SupplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}

	public String getMainType() {
		return MainType;
	}

	public void setMainType(String mainType) {
		MainType = mainType;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
}
