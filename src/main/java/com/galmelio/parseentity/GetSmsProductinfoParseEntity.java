/*
 * Holds a result made of the Result flag, a Msg text and an ArrayList of SmsProductinfoEntity
 * items, each set through its own setter, so the list must be an ArrayList and not another List
 * type.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SmsProductinfoEntity;

import java.util.ArrayList;

public class GetSmsProductinfoParseEntity extends BaseParseentity {
	private boolean Result;
	private String Msg;
	private ArrayList<SmsProductinfoEntity> List;

	public ArrayList<SmsProductinfoEntity> getList() {
		return List;
	}

	public void setList(ArrayList<SmsProductinfoEntity> list) {
		List = list;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

}
