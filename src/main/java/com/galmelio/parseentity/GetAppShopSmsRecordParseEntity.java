/*
 * Stores an outcome flag, a message, an int page count and two lists, each behind a getter and
 * setter that pass values straight through.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SmsRecordEntity;
import com.galmelio.entity.WholeSaleOrderState1;

import java.util.List;

public class GetAppShopSmsRecordParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	private List<WholeSaleOrderState1> StateDate;
	private List<SmsRecordEntity> Data;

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

	/**
	 * The getter hands back the very list the setter stored, so edits through it change this
	 * object's state; it is null until set.
	 */
	public List<WholeSaleOrderState1> getStateDate() {
		return StateDate;
	}

	public void setStateDate(List<WholeSaleOrderState1> stateDate) {
		StateDate = stateDate;
	}

	public List<SmsRecordEntity> getData() {
		return Data;
	}

	public void setData(List<SmsRecordEntity> data) {
		Data = data;
	}
}
