/*
 * Holds an outcome flag, two strings, a page count and a list of RecordAddEntity behind plain
 * accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.RecordAddEntity;

import java.util.List;

public class GetShopActivityOrderAddParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Separate from Msg; the two strings are set independently and neither falls back to the
	 * other.
	 */
	private String TipMsg;
	/**
	 * Null until setSupplyActivityRecordAdd runs; the getter returns the stored reference.
	 */
	private List<RecordAddEntity> SupplyActivityRecordAdd;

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

	public List<RecordAddEntity> getSupplyActivityRecordAdd() {
		return SupplyActivityRecordAdd;
	}

	public void setSupplyActivityRecordAdd(List<RecordAddEntity> supplyActivityRecordAdd) {
		SupplyActivityRecordAdd = supplyActivityRecordAdd;
	}
}
