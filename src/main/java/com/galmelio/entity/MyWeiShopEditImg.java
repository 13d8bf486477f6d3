/*
 * Describes one product image for the edit form, with an ID, URL and name, and typed int values
 * for sort order, width and height.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MyWeiShopEditImg implements Serializable{

	private static final long serialVersionUID = -2053522646572219939L;
	private String imgid; 	//图片ID
	/**
	 * Int sort key; it starts at 0 when unset.
	 */
	private int imgsortnum; 	//图片顺序
	private String imgurl; 	//图片路径
	private String imgdisp; 	//图片名称
	/**
	 * Width and height are ints and default to 0; nothing checks that they are positive.
	 */
	private int width; 	//宽度
	private int height; 	//高度
	
	
	
	
	public String getImgid() {
		return imgid;
	}
	public void setImgid(String imgid) {
		this.imgid = imgid;
	}
	public int getImgsortnum() {
		return imgsortnum;
	}
	public void setImgsortnum(int imgsortnum) {
		this.imgsortnum = imgsortnum;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getImgdisp() {
		return imgdisp;
	}
	public void setImgdisp(String imgdisp) {
		this.imgdisp = imgdisp;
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
	/**
	 * Lists all six fields in declaration order.
	 */
	@Override
	public String toString() {
		return "MyWeiShopEditImg [imgid=" + imgid + ", imgsortnum="
				+ imgsortnum + ", imgurl=" + imgurl + ", imgdisp=" + imgdisp
				+ ", width=" + width + ", height=" + height + "]";
	}

	
	
}
