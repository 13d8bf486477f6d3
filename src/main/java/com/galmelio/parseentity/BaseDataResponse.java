/*
 * The smallest response shape, with only a Result flag and a Msg string. Parse entities that need
 * nothing more extend it without adding any members.
 */
package com.galmelio.parseentity;

public class BaseDataResponse extends BaseParseentity {

	private boolean Result;
	private String Msg;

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
}
