/*
 * Holds one decoded reply for a page of wholesale orders: a success flag, a message, a page count,
 * a list of order states and the list of orders. Each field is read and written only through its
 * plain getter and setter pair.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShopWholeOrder;
import com.galmelio.entity.WholeSaleOrderState;

import java.util.List;

public class ShopWholeOrderListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * An int, so it reads 0 until something sets it.
	 */
	private int PageCount;
	private List<WholeSaleOrderState> StateDate;
	private List<ShopWholeOrder> Data;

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

	public List<WholeSaleOrderState> getStateDate() {
		return StateDate;
	}

	public void setStateDate(List<WholeSaleOrderState> stateDate) {
		StateDate = stateDate;
	}

	public List<ShopWholeOrder> getData() {
		return Data;
	}

	public void setData(List<ShopWholeOrder> data) {
		Data = data;
	}
}
