/*
 * Holds an outcome flag, a message and one MobilePhone string, set and read without checks.
 */
package com.galmelio.parseentity;

public class IsBindMobilePhoneParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Plain String with no format check; null until set.
	 */
	private String MobilePhone;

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

	public String getMobilePhone() {
		return MobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
}
