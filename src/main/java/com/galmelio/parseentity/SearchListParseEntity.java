/*
 * Holds an outcome flag, a message and a list of AppHotSearchList, each stored and returned as
 * given.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppHotSearchList;

import java.util.List;

public class SearchListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * The field shares its name with its element type, so inside this class AppHotSearchList.x
	 * would resolve to the field first.
	 */
	private List<AppHotSearchList> AppHotSearchList;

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

	public List<AppHotSearchList> getAppHotSearchList() {
		return AppHotSearchList;
	}

	public void setAppHotSearchList(List<AppHotSearchList> appHotSearchList) {
		AppHotSearchList = appHotSearchList;
	}
}
