/*
 * Holds an outcome flag, a message and a list of BankNameEntity, passed through unchanged by its
 * accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.BankNameEntity;

import java.util.List;

public class GetBankListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Stays null until setList is called; getList returns the stored reference, not a copy.
	 */
	private List<BankNameEntity> List;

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

	public List<BankNameEntity> getList() {
		return List;
	}

	public void setList(List<BankNameEntity> list) {
		List = list;
	}
}
