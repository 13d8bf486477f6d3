/*
 * Holds a paged list of AgentProductEntity items with a Result flag, a Msg string, a page count
 * and a separate TipMsg text.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AgentProductEntity;

import java.util.List;

public class AppShopAgentParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * This is a primitive int, so it stays 0 if the response never sets it.
	 */
	private int PageCount;
	private String TipMsg;
	private List<AgentProductEntity> ProductList;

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

	public String getTipMsg() {
		return TipMsg;
	}

	public void setTipMsg(String tipMsg) {
		TipMsg = tipMsg;
	}

	public List<AgentProductEntity> getProductList() {
		return ProductList;
	}

	public void setProductList(List<AgentProductEntity> productList) {
		ProductList = productList;
	}
}
