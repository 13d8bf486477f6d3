/*
 * Keeps two int counters, two strings, an outcome flag and one list behind direct setters and
 * getters with no checks.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ExtensiionEntity;

import java.util.List;

public class GetAppShopWinProductRecordParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Kept separately from PageCount; nothing here keeps the two consistent, so a caller must set
	 * both.
	 */
	private int RecordCount;
	private String TipMsg;
	/**
	 * Null until setData runs, so iterating getData() before then throws NullPointerException.
	 */
	private List<ExtensiionEntity> Data;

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

	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	public String getTipMsg() {
		return TipMsg;
	}

	public void setTipMsg(String tipMsg) {
		TipMsg = tipMsg;
	}

	public List<ExtensiionEntity> getData() {
		return Data;
	}

	public void setData(List<ExtensiionEntity> data) {
		Data = data;
	}
}
