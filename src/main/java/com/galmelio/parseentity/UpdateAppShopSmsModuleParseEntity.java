/*
 * Carries a list of blacklisted words along with Result and Msg.
 */
package com.galmelio.parseentity;

import java.util.ArrayList;

/**
 * 描述：获取黑名单词
 */
public class UpdateAppShopSmsModuleParseEntity extends BaseParseentity {

	/**
	 * Declared as ArrayList, so the setter accepts only that class and not other List types. The
	 * list is stored and returned by reference.
	 */
	private ArrayList<String> BlackWordList;
	private String Msg;
	private boolean Result;

	public ArrayList<String> getBlackWordList() {
		return BlackWordList;
	}

	public void setBlackWordList(ArrayList<String> blackWordList) {
		BlackWordList = blackWordList;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

}
