/*
 * Holds an outcome flag, a message and an ArrayList of MyWeiShopArea, each stored and returned
 * unchanged.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.MyWeiShopArea;

import java.util.ArrayList;

public class MyWeiShopAreaParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Typed as ArrayList, so setChinaAreaCode accepts no other List implementation; null until
	 * set.
	 */
	private ArrayList<MyWeiShopArea> ChinaAreaCode;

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

	public ArrayList<MyWeiShopArea> getChinaAreaCode() {
		return ChinaAreaCode;
	}

	public void setChinaAreaCode(ArrayList<MyWeiShopArea> chinaAreaCode) {
		ChinaAreaCode = chinaAreaCode;
	}
}
