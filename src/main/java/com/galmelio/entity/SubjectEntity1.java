/*
 * Bean for one image slot of a subject layout: image URL and number, width and height, a type with
 * a bound value, and a module number and id; accessors store values unchanged and toString prints
 * all eight.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 专题设置
 */
public class SubjectEntity1 implements Serializable {

	/**
	 * Fixed serialization identifier; keeping it across compatible field edits lets older
	 * serialized copies load, while a new value rejects them.
	 */
	private static final long serialVersionUID = 72204897794869749L;
	private String ImgUrl;
	private int ImgNo;
	/**
	 * Width and Height are plain ints with no range check and read 0 when unset.
	 */
	private int Width;
	private int Height;
	private int SubjectType;
	private String BoundValue;
	private int ModuleNo;
	private int ModuleId;

	
	public int getModuleNo() {
		return ModuleNo;
	}

	public void setModuleNo(int moduleNo) {
		ModuleNo = moduleNo;
	}

	public int getModuleId() {
		return ModuleId;
	}

	public void setModuleId(int moduleId) {
		ModuleId = moduleId;
	}

	
	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public int getImgNo() {
		return ImgNo;
	}

	public void setImgNo(int imgNo) {
		ImgNo = imgNo;
	}

	public int getWidth() {
		return Width;
	}

	public void setWidth(int width) {
		Width = width;
	}

	public int getHeight() {
		return Height;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public int getSubjectType() {
		return SubjectType;
	}

	public void setSubjectType(int subjectType) {
		SubjectType = subjectType;
	}

	public String getBoundValue() {
		return BoundValue;
	}

	public void setBoundValue(String boundValue) {
		BoundValue = boundValue;
	}

	@Override
	public String toString() {
		// Puts ModuleNo and ModuleId first, ahead of their declaration order, so each log line
		// leads with the module.
		return "SubjectEntity1 [ModuleNo=" + ModuleNo + ", ModuleId="
				+ ModuleId + ", ImgUrl=" + ImgUrl + ", ImgNo=" + ImgNo
				+ ", Width=" + Width + ", Height=" + Height + ", SubjectType="
				+ SubjectType + ", BoundValue=" + BoundValue + "]";
	}

}
