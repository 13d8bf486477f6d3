/*
 * Holds an outcome flag, a message, a page count and an ArrayList of Product, each behind a plain
 * getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.Product;

import java.util.ArrayList;

public class ProductListByKeyWordParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * ArrayList rather than List, unlike GetNewProductListParseEntity, which holds the same
	 * Product elements.
	 */
	private ArrayList<Product> ProductList;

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

	public ArrayList<Product> getProductList() {
		return ProductList;
	}

	public void setProductList(ArrayList<Product> productList) {
		ProductList = productList;
	}
}
