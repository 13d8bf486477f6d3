/*
 * Holds a product being edited. Unlike the add form it carries typed values: the start price is a
 * double, the state and remaining count are ints, and the images are MyWeiShopEditImg with int
 * sizes. Cost, wholesale, retail and factory prices, plus three rate fields, stay as strings.
 * There is no constructor or toString, so an instance starts from defaults and is filled through
 * the setters.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class MyWeiShopEditGoods implements Serializable{
	private static final long serialVersionUID = 1247309681274210911L;
	/**
	 * The three rate fields are separate values with no shared logic here.
	 */
	private String RateSubLS; 	//返佣比例
	private String Rate2688LS; 	//返佣比例
	private String RateSubPF; 	//返佣比例
	private String WholeSalePrice; 	//批发价格
	private String RetailPrice; 	//零售价格
	private String Inrice; 	//成本价格
	private String OutPrice; 	//出厂价格
	private String CanNationwideSale; 	//是否全国销售
	private String ProductId; 	//商品ID
	private String ProductName; 	//商品名称
	/**
	 * A primitive double, so an unset price reads 0.0, not null.
	 */
	private double Price; 	//商品启动金额
	/**
	 * Primitive int, so it reads 0 when unset.
	 */
	private int ProductState; 	//商品状态
	/**
	 * Primitive int; reads 0 when unset.
	 */
	private int Remain; 	//商品剩余数量
	private String AreaCode; 	//渠道Id
	private String SupplyUserId; 	//供应商ID
	private String ShopNo; 	//商店ID
	private String UserProductType; 	//当前用户对商品的购买状态
	private String ProductDisp; 	//商品描述
	/**
	 * Held as a List interface, not ArrayList, so any List implementation can be stored.
	 */
	private List<MyWeiShopEditImg> ImgList; 	//商品图片
	
	public String getOutPrice() {
		return OutPrice;
	}
	public void setOutPrice(String outPrice) {
		OutPrice = outPrice;
	}
	public String getInrice() {
		return Inrice;
	}
	public void setInrice(String inrice) {
		Inrice = inrice;
	}
	public String getRetailPrice() {
		return RetailPrice;
	}
	public void setRetailPrice(String retailPrice) {
		RetailPrice = retailPrice;
	}
	public String getWholeSalePrice() {
		return WholeSalePrice;
	}
	public void setWholeSalePrice(String wholeSalePrice) {
		WholeSalePrice = wholeSalePrice;
	}
	public String getRateSubPF() {
		return RateSubPF;
	}
	public void setRateSubPF(String rateSubPF) {
		RateSubPF = rateSubPF;
	}
	public String getRate2688LS() {
		return Rate2688LS;
	}
	/**
	 * The parameter name is lower case, but it sets Rate2688LS.
	 */
	public void setRate2688LS(String rate2688ls) {
		Rate2688LS = rate2688ls;
	}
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
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public int getProductState() {
		return ProductState;
	}
	public void setProductState(int productState) {
		ProductState = productState;
	}
	public int getRemain() {
		return Remain;
	}
	public void setRemain(int remain) {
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
	public List<MyWeiShopEditImg> getImgList() {
		return ImgList;
	}
	public void setImgList(List<MyWeiShopEditImg> imgList) {
		ImgList = imgList;
	}
	
	
}
