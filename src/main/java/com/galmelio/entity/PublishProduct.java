/*
 * Describes a product to be published: id, name, price, state, remaining count, area, supplier,
 * shop, type, description and its list of images. It has plain accessors only, with no validation.
 */
package com.galmelio.entity;

import java.util.List;

public class PublishProduct {
	private String productId;  //商品编号；
	private String productName;  //商品名称；
	/**
	 * The price is a double, so it carries binary floating-point rounding. For example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double price; // 商品价格；
	/**
	 * Any int is accepted; the codes that are valid are not checked here.
	 */
	private int productState; // 商品状态；
	private int remain; // 商品数量；
	private String areaCode; // 所在地域；
	private String supplyUserId; // 供应商号；
	private String shopNo; // 店铺编号；
	private String userProductType; // 商品类型；
	private String productDisp; // 商品描述；
	/**
	 * Null until setImgList is called. The setter stores the caller's list itself, so later
	 * changes to that list show through getImgList.
	 */
	private List<PublishProductImage> imgList; // 商品图片列表；
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	
	public int getProductState() {
		return productState;
	}
	public void setProductState(int productState) {
		this.productState = productState;
	}
	public int getRemain() {
		return remain;
	}
	public void setRemain(int remain) {
		this.remain = remain;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getSupplyUserId() {
		return supplyUserId;
	}
	public void setSupplyUserId(String supplyUserId) {
		this.supplyUserId = supplyUserId;
	}
	public String getShopNo() {
		return shopNo;
	}
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}
	public String getUserProductType() {
		return userProductType;
	}
	public void setUserProductType(String userProductType) {
		this.userProductType = userProductType;
	}
	public String getProductDisp() {
		return productDisp;
	}
	public void setProductDisp(String productDisp) {
		this.productDisp = productDisp;
	}

	public List<PublishProductImage> getImgList() {
		return imgList;
	}

	public void setImgList(List<PublishProductImage> imgList) {
		this.imgList = imgList;
	}
	
	
}
