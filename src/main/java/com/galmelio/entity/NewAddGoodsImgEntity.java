/*
 * Describes one picture attached to goods: its type, remark, address and dimensions, each held as
 * a string with plain getters and setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class NewAddGoodsImgEntity implements Serializable {
	private static final long serialVersionUID = -6268065186419368248L;
	private String PicType;
	private String PicRemark;
	private String PicAddress;



	/**
	 * Width and Height are strings, so they need parsing before any arithmetic and are null when
	 * never set; comparing them as text puts "100" before "99".
	 */
	private String Width;
	private String Height;

	public String getPicType() {
		return PicType;
	}

	public void setPicType(String picType) {
		PicType = picType;
	}

	public String getPicRemark() {
		return PicRemark;
	}

	public void setPicRemark(String picRemark) {
		PicRemark = picRemark;
	}

	public String getPicAddress() {
		return PicAddress;
	}

	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}

	public String getWidth() {
		return Width;
	}

	public void setWidth(String width) {
		Width = width;
	}

	public String getHeight() {
		return Height;
	}

	public void setHeight(String height) {
		Height = height;
	}

	@Override
	public String toString() {
		return "NewAddGoodsImgEntity [PicType=" + PicType + ", PicRemark="
				+ PicRemark + ", PicAddress=" + PicAddress + ", Width=" + Width
				+ ", Height=" + Height + "]";
	}

}
