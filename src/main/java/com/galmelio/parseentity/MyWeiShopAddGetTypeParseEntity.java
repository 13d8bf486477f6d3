/*
 * Holds the product type descriptions and the shop number parsed for adding to a shop, plus the
 * Result and Msg status.
 */
package com.galmelio.parseentity;

import java.util.List;

public class MyWeiShopAddGetTypeParseEntity extends BaseParseentity{

	/**
	 * AppShopProductTypeList:产品分类描述
	 */
	List<String> AppShopProductTypeList;
	/**
	 * ShopNo, Msg and the type list have no access modifier, so code in the same package can read
	 * them directly, unlike the private Result.
	 */
	String ShopNo;
	String Msg;
	private boolean Result;
	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getShopNo() {
		return ShopNo;
	}

	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}

	public List<String> getAppShopProductTypeList() {
		return AppShopProductTypeList;
	}

	public void setAppShopProductTypeList(List<String> appShopProductTypeList) {
		AppShopProductTypeList = appShopProductTypeList;
	}
}
