/*
 * Holds a response with a Result flag, a Msg string and a single AppShopModel object.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopModel;

public class GetAppShopInfoParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * The field has the same name as its type, AppShopModel. Java tells the two apart by context,
	 * so both uses compile.
	 */
	private AppShopModel AppShopModel;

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

	public AppShopModel getAppShopModel() {
		return AppShopModel;
	}

	public void setAppShopModel(AppShopModel appShopModel) {
		AppShopModel = appShopModel;
	}
}
