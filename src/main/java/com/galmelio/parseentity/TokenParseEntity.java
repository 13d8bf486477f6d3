/*
 * Holds a reply with a success flag, a message, an integer code, a token and a user id.
 */
package com.galmelio.parseentity;

public class TokenParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Written through setCode; this class declares no getter for it, and none for UserId either.
	 */
	private int Code;
	private String Token;
	private String UserId;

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

	public void setCode(int code) {
		Code = code;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
