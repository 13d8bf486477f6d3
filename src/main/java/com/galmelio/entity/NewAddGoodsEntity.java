/*
 * Describes one colour variant of goods being added: colour value and name, stock, a picture with
 * its size and remark, and the list of size entries under that colour. Every scalar field is a
 * string, so numbers such as Remain, Width and Height must be parsed by the caller.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class NewAddGoodsEntity implements Serializable {
	private static final long serialVersionUID = 728594418520610022L;
	private String ColorValue;
	private String Remain;
	private String ColorName;
	private String PicAddress;
	private String Width;
	private String Height;
	/**
	 * Null until setSizeList is called; the given list is kept by reference, so later changes to
	 * it by the caller show here.
	 */
	private List<NewAddGoodsSizeEntity> SizeList;
	private String PicRemark;// 备注

	public String getPicRemark() {
		return PicRemark;
	}

	public void setPicRemark(String picRemark) {
		PicRemark = picRemark;
	}

	public String getColorName() {
		return ColorName;
	}

	public void setColorName(String colorName) {
		ColorName = colorName;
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

	public String getColorValue() {
		return ColorValue;
	}

	public void setColorValue(String colorValue) {
		ColorValue = colorValue;
	}

	public String getRemain() {
		return Remain;
	}

	public void setRemain(String remain) {
		Remain = remain;
	}

	public List<NewAddGoodsSizeEntity> getSizeList() {
		return SizeList;
	}

	public void setSizeList(List<NewAddGoodsSizeEntity> sizeList) {
		SizeList = sizeList;
	}

	/**
	 * Leaves out PicRemark; SizeList prints through each element's own toString.
	 */
	@Override
	public String toString() {
		return "NewAddGoodsEntity [ColorValue=" + ColorValue + ", Remain="
				+ Remain + ", ColorName=" + ColorName + ", PicAddress="
				+ PicAddress + ", Width=" + Width + ", Height=" + Height
				+ ", SizeList=" + SizeList + "]";
	}

}
