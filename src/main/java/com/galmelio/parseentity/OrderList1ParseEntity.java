/*
 * Holds an outcome flag, a message, a page count, a list of OrderStateEntity and a list of
 * OrderList1Entity behind pass-through accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.OrderList1Entity;
import com.galmelio.entity.OrderStateEntity;

import java.util.List;

public class OrderList1ParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Reads 0 when never set.
	 */
	private int PageCount;
	/**
	 * Set separately from Data; nothing checks that the two lists relate, and either may be null.
	 */
	private List<OrderStateEntity> StateData;
	private List<OrderList1Entity> Data;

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

	public List<OrderStateEntity> getStateData() {
		return StateData;
	}

	public void setStateData(List<OrderStateEntity> stateData) {
		StateData = stateData;
	}

	public List<OrderList1Entity> getData() {
		return Data;
	}

	/**
	 * Stores the caller's reference without copying.
	 */
	public void setData(List<OrderList1Entity> data) {
		Data = data;
	}
}
