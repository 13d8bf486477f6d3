/*
 * Holds an outcome flag, a message and an ArrayList of ProductData, stored and returned unchanged.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ProductData;

import java.util.ArrayList;

public class GetProductlimittimebuyingAPPEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Declared as ArrayList, so setDate rejects other List types at compile time.
	 */
	private ArrayList<ProductData> Date;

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

	public ArrayList<ProductData> getDate() {
		return Date;
	}

	public void setDate(ArrayList<ProductData> date) {
		Date = date;
	}
}
