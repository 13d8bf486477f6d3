/*
 * Holds one goods type entry for a shop, with a selection flag, as a serializable bean.
 * Producttype and ProductType are two separate fields with separate accessors: setting one leaves
 * the other unchanged, and toString prints both.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class WeShopGoodType implements Serializable{
	private static final long serialVersionUID = 5207844167806383606L;
	private String MainType;
	private String Producttype;
	private String ProductType;
	private String ProductTypeName;
	private String UserProductType;
	/**
	 * Starts false, so a new instance is unselected until setChecked is called.
	 */
	private boolean checked = false;
	
	
	
	
	/**
	 * Accessor pair for the field spelled with a lower-case t; code that reads getProductType will
	 * not see values set here.
	 */
	public String getProducttype() {
		return Producttype;
	}
	public void setProducttype(String producttype) {
		Producttype = producttype;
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
	public String getProductType() {
		return ProductType;
	}
	public void setProductType(String productType) {
		ProductType = productType;
	}
	public String getProductTypeName() {
		return ProductTypeName;
	}
	public void setProductTypeName(String productTypeName) {
		ProductTypeName = productTypeName;
	}
	public String getUserProductType() {
		return UserProductType;
	}
	public void setUserProductType(String userProductType) {
		UserProductType = userProductType;
	}
	@Override
	public String toString() {
		return "WeShopGoodType [MainType=" + MainType + ", Producttype="
				+ Producttype + ", ProductType=" + ProductType
				+ ", ProductTypeName=" + ProductTypeName + ", UserProductType="
				+ UserProductType + ", checked=" + checked + "]";
	}
	
}
