/*
 * Holds a response with a Result flag, a Msg string and a list of AppShopFocusInfoConvert items.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopFocusInfoConvert;

import java.util.List;

public class AppShopFocusListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until it is set, because no empty list is created here, so callers must check it before
	 * iterating.
	 */
	private List<AppShopFocusInfoConvert> AppShopFocusList;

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

	public List<AppShopFocusInfoConvert> getAppShopFocusList() {
		return AppShopFocusList;
	}

	public void setAppShopFocusList(List<AppShopFocusInfoConvert> appShopFocusList) {
		AppShopFocusList = appShopFocusList;
	}
}
