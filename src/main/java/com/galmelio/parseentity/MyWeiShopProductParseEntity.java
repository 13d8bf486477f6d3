/*
 * Holds an outcome flag, a message, a page count and an ArrayList of MyWeiShopProduct, stored and
 * returned without checks.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.MyWeiShopProduct;

import java.util.ArrayList;

public class MyWeiShopProductParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Declared as ArrayList, so setProductList needs that exact class or a subclass; other List
	 * types do not compile.
	 */
	private ArrayList<MyWeiShopProduct> ProductList;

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

	public ArrayList<MyWeiShopProduct> getProductList() {
		return ProductList;
	}

	public void setProductList(ArrayList<MyWeiShopProduct> productList) {
		ProductList = productList;
	}
}
