/*
 * Bean tying a product to a subject by SubjectId, with product id, name, price, picture address
 * and a special-type string, exposed through plain getters and setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 专题相关商品
 */
public class SubjectProduct implements Serializable {
	/**
	 * Fixed serialization identifier; altering it breaks reading of previously serialized
	 * products.
	 */
	private static final long serialVersionUID = -2001099556913222612L;
	private int SubjectId;
	private String ProductId;
	private String ProductName;
	/**
	 * Price is a binary double, so sums like 0.1 + 0.2 yield 0.30000000000000004 and need rounding
	 * before display or equality checks.
	 */
	private double OutPrice;
	private String PicAddress;
	private String SpecialType;

	public int getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public double getOutPrice() {
		return OutPrice;
	}

	public void setOutPrice(double outPrice) {
		OutPrice = outPrice;
	}

	public String getPicAddress() {
		return PicAddress;
	}

	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}

	public String getSpecialType() {
		return SpecialType;
	}

	public void setSpecialType(String specialType) {
		SpecialType = specialType;
	}

}
