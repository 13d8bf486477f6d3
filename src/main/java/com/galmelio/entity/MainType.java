/*
 * Pairs a main category code with a category name and a count, all stored as strings, through
 * plain getters and setters.
 */
package com.galmelio.entity;

/**
 * Not Serializable, unlike the other entities here.
 */
public class MainType {
	private String MainType;//主营商品类别     
	private String ProductType;//类别名称          
	/**
	 * A count held as text; nothing here parses or checks it.
	 */
	private String Num;   //轮播条数     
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
	public String getNum() {
		return Num;
	}
	public void setNum(String num) {
		Num = num;
	}
	
}
