/*
 * Pairs a brand with a main product type, with two average rates kept as strings and a checked
 * flag. It is Serializable, so instances can be written out and read back through Java
 * serialization.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ProductMainTypeBrandEntity implements Serializable{

	/**
	 * Fixed, so that a serialized instance can still be read back after compatible changes to the
	 * class. Changing this value makes previously written data unreadable.
	 */
	private static final long serialVersionUID = -570670683472892952L;

	private String BrandId;
	private String BrandName;
	private String MainType;
	private String MainTypeName;
	/**
	 * Both average rates are kept as String, so callers must parse them before doing any
	 * arithmetic.
	 */
	private String AvgRate2688ls;
	private String AvgRateSubls;
	/**
	 * False for any instance made through the no-arg constructor. The full constructor overwrites
	 * it with its last argument.
	 */
	private boolean checked = false;
	
	public ProductMainTypeBrandEntity(){}
	
	/**
	 * Assigns all seven fields in declaration order, including checked.
	 */
	public ProductMainTypeBrandEntity(String brandId, String brandName, String mainType, String mainTypeName, String avgRate2688ls, String avgRateSubls, boolean checked) {
		super();
		BrandId = brandId;
		BrandName = brandName;
		MainType = mainType;
		MainTypeName = mainTypeName;
		AvgRate2688ls = avgRate2688ls;
		AvgRateSubls = avgRateSubls;
		this.checked = checked;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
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

	public String getAvgRate2688ls() {
		return AvgRate2688ls;
	}

	public void setAvgRate2688ls(String avgRate2688ls) {
		AvgRate2688ls = avgRate2688ls;
	}

	public String getAvgRateSubls() {
		return AvgRateSubls;
	}

	public void setAvgRateSubls(String avgRateSubls) {
		AvgRateSubls = avgRateSubls;
	}
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Prints every field, checked included.
	 */
	@Override
	public String toString() {
		return "ProductMainTypeBrandEntity [BrandId=" + BrandId + ", BrandName=" + BrandName + ", MainType=" + MainType + ", MainTypeName=" + MainTypeName + ", AvgRate2688ls=" + AvgRate2688ls
				+ ", AvgRateSubls=" + AvgRateSubls + ", checked=" + checked + "]";
	}
}
