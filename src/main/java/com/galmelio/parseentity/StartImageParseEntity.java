/*
 * Holds a reply made of a success flag, a message and one image URL kept as a String, each behind
 * a plain getter and setter.
 */
package com.galmelio.parseentity;

public class StartImageParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String ImgUrl;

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

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
}
