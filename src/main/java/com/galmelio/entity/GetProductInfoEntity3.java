/*
 * Holds a product record with a Result flag and Msg, price and rate strings, stock and state
 * strings, type and brand identifiers, and an image list. It adds only plain fields with getters
 * and setters to BaseParseentity, so any parsing or validation happens elsewhere.
 */
package com.galmelio.entity;

import com.galmelio.parseentity.BaseParseentity;

import java.util.List;

/**
 * BaseParseentity is extended without type arguments, and the rawtypes suppression silences the
 * warning that causes.
 */
@SuppressWarnings("rawtypes")
public class GetProductInfoEntity3 extends BaseParseentity {

	private static final long serialVersionUID = -8375800414094774623L;
	private String Msg;
	/**
	 * Result is a primitive boolean, so a new instance reports false from isResult until setResult
	 * is called.
	 */
	private boolean Result;
	private String UserProductType;
	/**
	 * Rates, prices, counts and states are all kept as String, so callers must parse them before
	 * arithmetic or numeric comparison; compared as text, 9 sorts after 12.
	 */
	private String VIPrate;
	private String RateSubLS;
	private String WholeSaleNum;
	private String AreaCode;
	private String CanNationwideSale;
	/**
	 * The list reference is stored and returned as is, with no copy and no empty-list substitute,
	 * so an unset list stays null.
	 */
	private List<MyWeiShopEditImg> ImgList;
	private String ProductId;
	private String ProductName;
	private String Inrice;
	private String OutPrice;
	private String RetailPrice;
	private String WholeSalePrice;
	private String ProductState;
	private String Remain;
	private String ProductDisp;
	private String RateSubPF;
	private String Rate2688LS;
	private String MainType;
	private String MainTypeName;
	/**
	 * Type1, MainType and MainTypeName are independent strings; no link between them is enforced
	 * here.
	 */
	private String Type1;
	private String ProductTypeName;
	private String BrandId;
	private String BrandName;

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	/**
	 * Uses the is prefix for the boolean property, as JavaBean-style tools expect for a primitive
	 * boolean.
	 */
	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getUserProductType() {
		return UserProductType;
	}

	public void setUserProductType(String userProductType) {
		UserProductType = userProductType;
	}

	public String getVIPrate() {
		return VIPrate;
	}

	public void setVIPrate(String vIPrate) {
		VIPrate = vIPrate;
	}

	public String getRateSubLS() {
		return RateSubLS;
	}

	public void setRateSubLS(String rateSubLS) {
		RateSubLS = rateSubLS;
	}

	public String getWholeSaleNum() {
		return WholeSaleNum;
	}

	public void setWholeSaleNum(String wholeSaleNum) {
		WholeSaleNum = wholeSaleNum;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getCanNationwideSale() {
		return CanNationwideSale;
	}

	public void setCanNationwideSale(String canNationwideSale) {
		CanNationwideSale = canNationwideSale;
	}

	public List<MyWeiShopEditImg> getImgList() {
		return ImgList;
	}

	public void setImgList(List<MyWeiShopEditImg> imgList) {
		ImgList = imgList;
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

	/**
	 * The getter and setter follow the field name Inrice exactly, so any name-based mapping uses
	 * that spelling.
	 */
	public String getInrice() {
		return Inrice;
	}

	public void setInrice(String inrice) {
		Inrice = inrice;
	}

	public String getOutPrice() {
		return OutPrice;
	}

	public void setOutPrice(String outPrice) {
		OutPrice = outPrice;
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

	public String getProductDisp() {
		return ProductDisp;
	}

	public void setProductDisp(String productDisp) {
		ProductDisp = productDisp;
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
	 * The parameter is spelled rate2688ls, but it assigns the Rate2688LS field.
	 */
	public void setRate2688LS(String rate2688ls) {
		Rate2688LS = rate2688ls;
	}

	public String getMainType() {
		return MainType;
	}

	public void setMainType(String mainType) {
		MainType = mainType;
	}

	public String getMainTypeName() {
		return MainTypeName;
	}

	public void setMainTypeName(String mainTypeName) {
		MainTypeName = mainTypeName;
	}

	public String getType1() {
		return Type1;
	}

	public void setType1(String type1) {
		Type1 = type1;
	}

	public String getProductTypeName() {
		return ProductTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		ProductTypeName = productTypeName;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

}
