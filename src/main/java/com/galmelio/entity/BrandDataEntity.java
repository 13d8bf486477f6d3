/*
 * Serializable brand record with a numeric id, a name and a Checked boolean.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class BrandDataEntity implements Serializable {

	private int BrandId;
	private String BrandName;
	/**
	 * Checked starts false until setChecked is called, and isChecked is its boolean getter.
	 */
	private boolean Checked;

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}
}
