/*
 * Holds an outcome flag, a message and one int value, stored and returned unchanged.
 */
package com.galmelio.parseentity;

public class ProductQuantityParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Primitive int, so it reads 0 when never set and cannot be null.
	 */
	private int ProQuantity;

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

	public int getProQuantity() {
		return ProQuantity;
	}

	public void setProQuantity(int proQuantity) {
		ProQuantity = proQuantity;
	}
}
