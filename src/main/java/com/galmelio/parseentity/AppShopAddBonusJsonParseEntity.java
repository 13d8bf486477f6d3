/*
 * Holds a response with a Result flag, a Msg string and a BonusTaskId kept as a String, not a
 * number.
 */
package com.galmelio.parseentity;

public class AppShopAddBonusJsonParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String BonusTaskId;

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

	public String getBonusTaskId() {
		return BonusTaskId;
	}

	public void setBonusTaskId(String bonusTaskId) {
		BonusTaskId = bonusTaskId;
	}
}
