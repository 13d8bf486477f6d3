/*
 * Holds a reply giving a success flag, a message and an area code kept as a String, each with a
 * plain getter and setter.
 */
package com.galmelio.parseentity;

public class WeiShopGetLocParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String AreaCode;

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

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
}
