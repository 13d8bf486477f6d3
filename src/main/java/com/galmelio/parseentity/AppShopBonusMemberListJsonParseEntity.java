/*
 * Holds a paged response of AppShopBonusMemberListJsonEntity items under Data, with Result, Msg,
 * PageCount and RecordCount.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopBonusMemberListJsonEntity;

import java.util.List;

public class AppShopBonusMemberListJsonParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * PageCount and RecordCount are each set separately and default to 0. Nothing checks that they
	 * agree.
	 */
	private int PageCount;
	private int RecordCount;
	private List<AppShopBonusMemberListJsonEntity> Data;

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

	public List<AppShopBonusMemberListJsonEntity> getData() {
		return Data;
	}

	public void setData(List<AppShopBonusMemberListJsonEntity> data) {
		Data = data;
	}
}
