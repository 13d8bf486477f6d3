/*
 * Holds an outcome flag, a message and one more string, all set and read directly.
 */
package com.galmelio.parseentity;

public class PayFinishParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Kept as a String, so no numeric parsing or rounding happens here.
	 */
	private String ReMoney;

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

	public String getReMoney() {
		return ReMoney;
	}

	public void setReMoney(String reMoney) {
		ReMoney = reMoney;
	}
}
