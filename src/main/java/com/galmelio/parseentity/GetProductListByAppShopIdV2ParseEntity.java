/*
 * Holds an outcome flag, a message, a page count and a list of ShopProductInfoEntity, each through
 * a plain getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShopProductInfoEntity;

import java.util.List;

public class GetProductListByAppShopIdV2ParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Typed as List, so setProductList accepts any implementation; it is null until set.
	 */
	private List<ShopProductInfoEntity> ProductList;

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

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public List<ShopProductInfoEntity> getProductList() {
		return ProductList;
	}

	public void setProductList(List<ShopProductInfoEntity> productList) {
		ProductList = productList;
	}
}
