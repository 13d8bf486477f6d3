/*
 * Holds one published product record: identifiers, names, stock, several prices and rates, sale
 * flags, an image list and a list of NewAddGoodsEntity items, plus the Result flag and Msg. Every
 * scalar value is a String, prices and rates included, so no number is parsed or checked here and
 * any arithmetic is left to callers. Each getter returns exactly what its setter last stored, and
 * unset fields read as null or false.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.NewAddGoodsEntity;
import com.galmelio.entity.NewAddGoodsImgEntity;

import java.util.List;

/****
 * 查询商品列表的接口实体类
 * 
 * 
 */
public class GetPublishProductListParseEntity extends BaseParseentity {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 3859328719251328418L;
	private String AppShopId;
	private String ProductName;
	private String AllInfo;
	private String MainType;
	private String Type1;
	private String BrandId;
	private String Remain;
	/**
	 * Prices are kept as raw text: a value like "12.50" stays a string, and an empty or malformed
	 * value is not rejected.
	 */
	private String RetailPrice;
	private String OutPrice;
	private String WholeSalePrice;
	private String InPrice;
	/**
	 * RateSubLs, Rate2688Ls and RateAll are stored independently as text; nothing here computes
	 * one from the others or keeps them in step.
	 */
	private String RateSubLs;
	private String Rate2688Ls;
	private String RateAll;
	private String MainTypeName;
	private String ProductTypeName;
	private String BrandName;
	private String VIPrate;
    private String RateSubPF;//用于当用户是vip的时候出现添加自营商品时候，店铺设置的佣金比例
	/**
	 * Both lists are stored by reference, so a caller that edits the list returned by getIMGList
	 * or getList changes this object's contents.
	 */
	private List<NewAddGoodsImgEntity> IMGList;
	/**
	 * A field named List is legal because Java keeps field names and type names apart. The
	 * declared type still resolves to java.util.List, while inside this class the plain name List
	 * used in an expression refers to the field.
	 */
	private List<NewAddGoodsEntity> List;

	public String getUserProductType() {
        return UserProductType;
    }

    public void setUserProductType(String userProductType) {
        UserProductType = userProductType;
    }

    public String getRateSubPF() {
        return RateSubPF;
    }

    public void setRateSubPF(String rateSubPF) {
        RateSubPF = rateSubPF;
    }

	/**
	 * Declared after the methods that use it, which Java allows because field order inside a class
	 * does not matter to methods.
	 */
	private String UserProductType;
	public String getVIPrate() {
		return VIPrate;
	}

	public void setVIPrate(String VIPrate) {
		this.VIPrate = VIPrate;
	}

	/**
	 * 是否全网销售
	 */
	private String CanNationwideSale;

	/**
	 * Returns the raw text; nothing here maps it to true or false, so callers must compare the
	 * string themselves.
	 */
	public String getCanNationwideSale() {
		return CanNationwideSale;
	}

	public void setCanNationwideSale(String canNationwideSale) {
		CanNationwideSale = canNationwideSale;
	}

	/**
	 * Result defaults to false and Msg to null until their setters run, as in the other result
	 * classes here.
	 */
	private boolean Result;
	private String Msg;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getAllInfo() {
		return AllInfo;
	}

	public void setAllInfo(String allInfo) {
		AllInfo = allInfo;
	}

	public String getMainType() {
		return MainType;
	}

	public void setMainType(String mainType) {
		MainType = mainType;
	}

	public String getType1() {
		return Type1;
	}

	public void setType1(String type1) {
		Type1 = type1;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getRemain() {
		return Remain;
	}

	public void setRemain(String remain) {
		Remain = remain;
	}

	public String getRetailPrice() {
		return RetailPrice;
	}

	public void setRetailPrice(String retailPrice) {
		RetailPrice = retailPrice;
	}

	public String getOutPrice() {
		return OutPrice;
	}

	public void setOutPrice(String outPrice) {
		OutPrice = outPrice;
	}

	public String getWholeSalePrice() {
		return WholeSalePrice;
	}

	public void setWholeSalePrice(String wholeSalePrice) {
		WholeSalePrice = wholeSalePrice;
	}

	public String getInPrice() {
		return InPrice;
	}

	public void setInPrice(String inPrice) {
		InPrice = inPrice;
	}

	public String getRateSubLs() {
		return RateSubLs;
	}

	public void setRateSubLs(String rateSubLs) {
		RateSubLs = rateSubLs;
	}

	public String getRate2688Ls() {
		return Rate2688Ls;
	}

	public void setRate2688Ls(String rate2688Ls) {
		Rate2688Ls = rate2688Ls;
	}

	public String getRateAll() {
		return RateAll;
	}

	public void setRateAll(String rateAll) {
		RateAll = rateAll;
	}

	public String getMainTypeName() {
		return MainTypeName;
	}

	public void setMainTypeName(String mainTypeName) {
		MainTypeName = mainTypeName;
	}

	public String getProductTypeName() {
		return ProductTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		ProductTypeName = productTypeName;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public List<NewAddGoodsEntity> getList() {
		return List;
	}

	public void setList(List<NewAddGoodsEntity> list) {
		List = list;
	}

	public List<NewAddGoodsImgEntity> getIMGList() {
		return IMGList;
	}

	public void setIMGList(List<NewAddGoodsImgEntity> iMGList) {
		IMGList = iMGList;
	}
}
