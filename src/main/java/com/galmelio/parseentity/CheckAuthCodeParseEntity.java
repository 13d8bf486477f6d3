/*
 * Holds a response with a Result flag, a Msg string and a ShopNo string. ShopNo is kept as text,
 * so any leading characters in it are kept as given.
 */
package com.galmelio.parseentity;

public class CheckAuthCodeParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String ShopNo;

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

	public String getShopNo() {
		return ShopNo;
	}

	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}
}
