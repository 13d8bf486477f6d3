/*
 * Describes one colour/size variant of a product: items that share a groupNo belong to the same
 * style, and colorValue and sizeValue hold that variant's values. nowCancel and curr are int
 * markers whose meaning is given in their field comments; nothing here limits them to 0 or 1.
 */
package com.galmelio.entity;

/**
 * 返回的颜色/尺码
 */
public class ProductBaseinfoLink {

	/**
	 * 同一款式的相同组
	 */
	private int groupNo;
	/**
	 * 商品编号
	 */
	private String productId;
	/**
	 * 颜色取值
	 */
	private String colorValue;
	/**
	 * 尺码取值
	 */
	private String sizeValue;
	/**
	 * 0 非当前版本(许用) 1是即为当前版本
	 */
	private int nowCancel;

	/**
	 * Picture address, stored and returned exactly as set.
	 */
	private String picAddress;
	//// curr 0表示不是当前的 1表示是当前的 ///
	private int curr;

	/**
	 * @return the curr
	 */
	public int getCurr() {
		return curr;
	}

	/**
	 * @param curr
	 *            the curr to set
	 */
	public void setCurr(int curr) {
		this.curr = curr;
	}

	public int getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(int groupNo) {
		this.groupNo = groupNo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getColorValue() {
		return colorValue;
	}

	public void setColorValue(String colorValue) {
		this.colorValue = colorValue;
	}

	public String getSizeValue() {
		return sizeValue;
	}

	public void setSizeValue(String sizeValue) {
		this.sizeValue = sizeValue;
	}

	public int getNowCancel() {
		return nowCancel;
	}

	public void setNowCancel(int nowCancel) {
		this.nowCancel = nowCancel;
	}

	public String getPicAddress() {
		return picAddress;
	}

	public void setPicAddress(String picAddress) {
		this.picAddress = picAddress;
	}

}
