/*
 * Carries one reply about coupons: a success flag, a message and a list of SmsSendCouponsEntity
 * items, each behind a plain getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SmsSendCouponsEntity;

import java.util.List;

public class SmsSendCouponsParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<SmsSendCouponsEntity> Data;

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

	public List<SmsSendCouponsEntity> getData() {
		return Data;
	}

	public void setData(List<SmsSendCouponsEntity> data) {
		Data = data;
	}
}
