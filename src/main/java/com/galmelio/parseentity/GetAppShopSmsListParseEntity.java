/*
 * Holds a paged response of SmsSendEntity items under Data, with a Result flag, a Msg string and a
 * page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SmsSendEntity;

import java.util.List;

public class GetAppShopSmsListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * This is a primitive int, so it reads 0 when it was never set.
	 */
	private int PageCount;
	private List<SmsSendEntity> Data;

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

	public List<SmsSendEntity> getData() {
		return Data;
	}

	public void setData(List<SmsSendEntity> data) {
		Data = data;
	}
}
