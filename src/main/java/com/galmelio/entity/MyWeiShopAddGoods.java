/*
 * Describes a product being added to a shop, with prices, states, counts, IDs, a description and
 * an image list, all as strings except the list. The eleven-argument constructor sets the core
 * fields, and the rate and nationwide-sale fields are filled only through their setters. toString
 * prints everything, including those two.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyWeiShopAddGoods implements Serializable{
	private static final long serialVersionUID = 7736592357408137997L;
	/**
	 * Not set by the long constructor; it stays null unless setRateSubLS is called.
	 */
	private String RateSubLS; 	//返佣比例
	/**
	 * Like RateSubLS, this is filled only through its setter.
	 */
	private String CanNationwideSale; 	//是否全国销售
	private String ProductId; 	//商品ID
	private String ProductName; 	//商品名称
	private String Price; 	//商品价格
	private String ProductState; 	//商品状态
	/**
	 * The remaining quantity is text, not a number, unlike the int version in MyWeiShopEditGoods.
	 */
	private String Remain; 	//商品剩余数量
	private String AreaCode; 	//商品渠道ID
	private String SupplyUserId; 	//供应商ID
	private String ShopNo; 	//商店ID
	private String UserProductType; 	//当前用户对商品的购买状态
	private String ProductDisp; 	//商品描述
	/**
	 * Images use MyWeiShopImg, whose sizes and order are strings.
	 */
	private ArrayList<MyWeiShopImg> ImgList; 	//商品图片
	
	public String getRateSubLS() {
		return RateSubLS;
	}
	public void setRateSubLS(String rateSubLS) {
		RateSubLS = rateSubLS;
	}
	public String getCanNationwideSale() {
		return CanNationwideSale;
	}
	public void setCanNationwideSale(String canNationwideSale) {
		CanNationwideSale = canNationwideSale;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getProductState() {
		return ProductState;
	}
	public void setProductState(String productState) {
		ProductState = productState;
	}
	public String getRemain() {
		return Remain;
	}
	public void setRemain(String remain) {
		Remain = remain;
	}
	public String getAreaCode() {
		return AreaCode;
	}
	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
	public String getSupplyUserId() {
		return SupplyUserId;
	}
	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}
	public String getShopNo() {
		return ShopNo;
	}
	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}
	public String getUserProductType() {
		return UserProductType;
	}
	public void setUserProductType(String userProductType) {
		UserProductType = userProductType;
	}
	public String getProductDisp() {
		return ProductDisp;
	}
	public void setProductDisp(String productDisp) {
		ProductDisp = productDisp;
	}
	public ArrayList<MyWeiShopImg> getImgList() {
		return ImgList;
	}
	public void setImgList(ArrayList<MyWeiShopImg> imgList) {
		ImgList = imgList;
	}
	
	
	/**
	 * Eleven positional parameters, most of them String, so their order must match: productId,
	 * productName, price, productState, remain, areaCode, supplyUserId, shopNo, userProductType,
	 * productDisp, imgList.
	 */
	public MyWeiShopAddGoods(String productId, String productName,
			String price, String productState, String remain, String areaCode,
			String supplyUserId, String shopNo, String userProductType,
			String productDisp, ArrayList<MyWeiShopImg> imgList) {
		
		ProductId = productId;
		ProductName = productName;
		Price = price;
		ProductState = productState;
		Remain = remain;
		AreaCode = areaCode;
		SupplyUserId = supplyUserId;
		ShopNo = shopNo;
		UserProductType = userProductType;
		ProductDisp = productDisp;
		ImgList = imgList;
	}

	
	/**
	 * Every field starts null.
	 */
	public MyWeiShopAddGoods() {

	}
	/**
	 * Prints the constructor fields first, then CanNationwideSale and RateSubLS at the end.
	 */
	@Override
	public String toString() {
		return "MyWeiShopAddGoods [ProductId=" + ProductId + ", ProductName="
				+ ProductName + ", Price=" + Price + ", ProductState="
				+ ProductState + ", Remain=" + Remain + ", AreaCode="
				+ AreaCode + ", SupplyUserId=" + SupplyUserId + ", ShopNo="
				+ ShopNo + ", UserProductType=" + UserProductType
				+ ", ProductDisp=" + ProductDisp + ", ImgList=" + ImgList 
				+ ", CanNationwideSale=" + CanNationwideSale 
				+ ", RateSubLS=" + RateSubLS + "]";
	}
	
	

	
}
