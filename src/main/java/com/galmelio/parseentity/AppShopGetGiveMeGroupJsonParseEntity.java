/*
 * Holds a response with a Result flag, a Msg string, an IsSendShow value and a list of
 * RedBagGiveMeDateEntity items under GiveMeDate.
 */
package com.galmelio.parseentity;

import com.galmelio.redenvelope.RedBagGiveMeDateEntity;

import java.util.List;

public class AppShopGetGiveMeGroupJsonParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Declared as an int, not a boolean, so callers compare it against numbers. It is 0 when never
	 * set.
	 */
	private int IsSendShow;
	private List<RedBagGiveMeDateEntity> GiveMeDate;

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

	public int getIsSendShow() {
		return IsSendShow;
	}

	public void setIsSendShow(int isSendShow) {
		IsSendShow = isSendShow;
	}

	public List<RedBagGiveMeDateEntity> getGiveMeDate() {
		return GiveMeDate;
	}

	public void setGiveMeDate(List<RedBagGiveMeDateEntity> giveMeDate) {
		GiveMeDate = giveMeDate;
	}
}
