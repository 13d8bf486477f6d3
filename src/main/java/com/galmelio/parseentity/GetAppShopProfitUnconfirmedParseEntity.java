/*
 * Holds a response with a Result flag, a Msg string and a GroupReportSimple list of
 * GetAppShopProfitUnconfirmedEntity items. It has no page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetAppShopProfitUnconfirmedEntity;

import java.util.List;

public class GetAppShopProfitUnconfirmedParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until it is set. The getter returns the stored list itself.
	 */
	private List<GetAppShopProfitUnconfirmedEntity> GroupReportSimple;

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

	public List<GetAppShopProfitUnconfirmedEntity> getGroupReportSimple() {
		return GroupReportSimple;
	}

	public void setGroupReportSimple(List<GetAppShopProfitUnconfirmedEntity> groupReportSimple) {
		GroupReportSimple = groupReportSimple;
	}
}
