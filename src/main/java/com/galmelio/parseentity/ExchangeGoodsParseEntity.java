/*
 * Holds a paged response of ExchangeGoodsEntity items under ProductList, with a Result flag, a Msg
 * string and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ExchangeGoodsEntity;

import java.util.List;

public class ExchangeGoodsParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * This is a primitive int, so it reads 0 when the value is absent.
	 */
	private int PageCount;
	private List<ExchangeGoodsEntity> ProductList;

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

	public List<ExchangeGoodsEntity> getProductList() {
		return ProductList;
	}

	public void setProductList(List<ExchangeGoodsEntity> productList) {
		ProductList = productList;
	}
}
