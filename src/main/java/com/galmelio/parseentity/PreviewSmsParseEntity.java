/*
 * Holds an outcome flag, a message and an SmsContent string, passed through unchanged by its
 * accessors.
 */
package com.galmelio.parseentity;

public class PreviewSmsParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Stored as given; no length or encoding check is made.
	 */
	private String SmsContent;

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

	public String getSmsContent() {
		return SmsContent;
	}

	public void setSmsContent(String smsContent) {
		SmsContent = smsContent;
	}
}
