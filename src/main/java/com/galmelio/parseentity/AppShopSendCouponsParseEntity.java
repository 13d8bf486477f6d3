/*
 * Holds a response with a Result flag, a Msg string and a Data list of AppShopSendCouponsEntity
 * items.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopSendCouponsEntity;

import java.util.List;

public class AppShopSendCouponsParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until a setter fills it. The getter returns the stored list itself.
	 */
	private List<AppShopSendCouponsEntity> Data;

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

	public List<AppShopSendCouponsEntity> getData() {
		return Data;
	}

	public void setData(List<AppShopSendCouponsEntity> data) {
		Data = data;
	}
}
