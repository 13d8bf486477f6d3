/*
 * Holds a response with a Result flag, a Msg string and a list of AreaNameEntity items under
 * AreaInfoList.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AreaNameEntity;

import java.util.List;

public class AreaNameListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until it is set. The getter returns the same list that the setter received.
	 */
	private List<AreaNameEntity> AreaInfoList;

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

	public List<AreaNameEntity> getAreaInfoList() {
		return AreaInfoList;
	}

	public void setAreaInfoList(List<AreaNameEntity> areaInfoList) {
		AreaInfoList = areaInfoList;
	}
}
