/*
 * Holds a response with a Result flag, a Msg string and a BootInfoList of BootInfoEntity items.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.BootInfoEntity;

import java.util.List;

public class GetAppShopBootInfoParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until it is set. No empty default list is created.
	 */
	private List<BootInfoEntity> BootInfoList;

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

	public List<BootInfoEntity> getBootInfoList() {
		return BootInfoList;
	}

	public void setBootInfoList(List<BootInfoEntity> bootInfoList) {
		BootInfoList = bootInfoList;
	}
}
