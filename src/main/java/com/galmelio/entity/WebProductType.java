/*
 * Describes one product type with its name, main type and link address, as a plain bean that is
 * not Serializable and has no toString.
 */
package com.galmelio.entity;

public class WebProductType  {

	private String productType;

	private String productTypeName;

	private String mainType;

	private String linkAddress;

	
	public WebProductType() {

	}

	/**
	 * Sets all four fields in declared order; the no-arg constructor leaves them null for
	 * setter-based filling.
	 */
	public WebProductType(String productType, String productTypeName,
			String mainType, String linkAddress) {

		this.productType = productType;

		this.productTypeName = productTypeName;

		this.mainType = mainType;

		this.linkAddress = linkAddress;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getMainType() {
		return mainType;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}

	

}
