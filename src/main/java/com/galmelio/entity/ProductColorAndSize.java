package com.galmelio.entity;

import java.util.List;

/**
 * Pairs the colour options with the size options. Either list stays null until it is set, so
 * callers cannot assume an empty list.
 */
public class ProductColorAndSize {
	private List<ProductBaseinfoLink> productColorList;
	private List<ProductBaseinfoLink> productSizeList;
	/**
	 * @return the productColorList
	 */
	public List<ProductBaseinfoLink> getProductColorList() {
		return productColorList;
	}
	/**
	 * @param productColorList the productColorList to set
	 */
	public void setProductColorList(List<ProductBaseinfoLink> productColorList) {
		// The caller's list is stored by reference, so later changes to it show up here.
		this.productColorList = productColorList;
	}
	/**
	 * @return the productSizeList
	 */
	public List<ProductBaseinfoLink> getProductSizeList() {
		return productSizeList;
	}
	/**
	 * @param productSizeList the productSizeList to set
	 */
	public void setProductSizeList(List<ProductBaseinfoLink> productSizeList) {
		this.productSizeList = productSizeList;
	}
	
}
