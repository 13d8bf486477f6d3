/*
 * Holds an outcome flag, a message and a list of PayChannelDataEntity, with accessors that only
 * store and return.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.PayChannelDataEntity;

import java.util.List;

public class PayChannelDataParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until setData runs; getData returns that same list object.
	 */
	private List<PayChannelDataEntity> Data;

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

	public List<PayChannelDataEntity> getData() {
		return Data;
	}

	public void setData(List<PayChannelDataEntity> data) {
		Data = data;
	}
}
