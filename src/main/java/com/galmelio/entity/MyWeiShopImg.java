/*
 * Describes one product image with every field, including sort order and size, kept as a string.
 * It can be built by the six-argument constructor or by the setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MyWeiShopImg implements Serializable{
	private static final long serialVersionUID = -6265607840750878701L;
	private String imgid; 	//图片ID
	/**
	 * Order and sizes are text here, unlike the int fields of MyWeiShopEditImg.
	 */
	private String imgsortnum; 	//图片顺序
	private String imgurl; 	//图片路径
	private String imgdisp; 	//图片名称
	private String width; 	//宽度
	private String height; 	//高度
	public String getImgid() {
		return imgid;
	}
	public void setImgid(String imgid) {
		this.imgid = imgid;
	}
	public String getImgsortnum() {
		return imgsortnum;
	}
	public void setImgsortnum(String imgsortnum) {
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
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	
	/**
	 * Returns the fixed stream identifier above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Argument order: id, sort number, URL, name, width, height.
	 */
	public MyWeiShopImg(String imgid, String imgsortnum, String imgurl,
			String imgdisp, String width, String height) {
		this.imgid = imgid;
		this.imgsortnum = imgsortnum;
		this.imgurl = imgurl;
		this.imgdisp = imgdisp;
		this.width = width;
		this.height = height;
	}
	public MyWeiShopImg() {
	}
	/**
	 * Lists all six fields in constructor order.
	 */
	@Override
	public String toString() {
		return "MyWeiShopImg [imgid=" + imgid + ", imgsortnum=" + imgsortnum
				+ ", imgurl=" + imgurl + ", imgdisp=" + imgdisp + ", width="
				+ width + ", height=" + height + "]";
	}
	
}
