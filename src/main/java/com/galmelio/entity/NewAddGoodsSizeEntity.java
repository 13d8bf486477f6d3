/*
 * Describes one size option under a colour variant: its value, name and stock, a check flag, and
 * two ints that place it in the surrounding lists.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class NewAddGoodsSizeEntity implements Serializable {
	private static final long serialVersionUID = 6050723639683524519L;
	private String SizeValue;// 尺码
	/**
	 * Stock is held as a string, like Remain in NewAddGoodsEntity, so it must be parsed before it
	 * is compared with a wanted quantity.
	 */
	private String Remain;
	private String SizeName;// 尺码名字

	/**
	 * Starts at 0 on every new instance; no other values are defined in this class, and
	 * setIs_check stores any int.
	 */
	private int is_check = 0;
	private int huse_position;// 所属详细
	private int chima_position;// 详细中尺码的位置

	public int getHuse_position() {
		return huse_position;
	}

	public void setHuse_position(int huse_position) {
		this.huse_position = huse_position;
	}

	public int getChima_position() {
		return chima_position;
	}

	public void setChima_position(int chima_position) {
		this.chima_position = chima_position;
	}

	public String getSizeName() {
		return SizeName;
	}

	public void setSizeName(String sizeName) {
		SizeName = sizeName;
	}

	public int getIs_check() {
		return is_check;
	}

	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}

	public String getSizeValue() {
		return SizeValue;
	}

	public void setSizeValue(String sizeValue) {
		SizeValue = sizeValue;
	}

	public String getRemain() {
		return Remain;
	}

	public void setRemain(String remain) {
		Remain = remain;
	}

	/**
	 * Prints all six fields, including the check flag and both positions.
	 */
	@Override
	public String toString() {
		return "NewAddGoodsSizeEntity [SizeValue=" + SizeValue + ", Remain="
				+ Remain + ", SizeName=" + SizeName + ", is_check=" + is_check
				+ ", huse_position=" + huse_position + ", chima_position="
				+ chima_position + "]";
	}

}
