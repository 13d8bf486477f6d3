/*
 * Holds one image of a published product: id, sort position, URL, description, width and height.
 */
package com.galmelio.entity;

public class PublishProductImage {
	private String imgId; // 图片编号；
	/**
	 * Only stored here; nothing in this class sorts images by this value.
	 */
	private int imgSortNum; // 图片顺序；
	private String imgUrl; // 图片网址；
	private String imgDisp; // 图片描述；
	/**
	 * Width and height are plain ints with no unit or range check.
	 */
	private int width; // 宽度；
	private int height; // 高度；
	public String getImgId() {
		return imgId;
	}
	public void setImgId(String imgId) {
		this.imgId = imgId;
	}
	public int getImgSortNum() {
		return imgSortNum;
	}
	public void setImgSortNum(int imgSortNum) {
		this.imgSortNum = imgSortNum;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getImgDisp() {
		return imgDisp;
	}
	public void setImgDisp(String imgDisp) {
		this.imgDisp = imgDisp;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	
	
}
