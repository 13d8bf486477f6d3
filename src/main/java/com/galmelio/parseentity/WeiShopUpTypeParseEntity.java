/*
 * Holds a reply listing shop update types: a success flag, a message and a list of
 * WeiShopUpdateType items, each behind a plain getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.WeiShopUpdateType;

import java.util.List;

public class WeiShopUpTypeParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<WeiShopUpdateType> AppShopClass;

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

	public List<WeiShopUpdateType> getAppShopClass() {
		return AppShopClass;
	}

	public void setAppShopClass(List<WeiShopUpdateType> appShopClass) {
		AppShopClass = appShopClass;
	}
}
