/*
 * Holds a paged response of AppShopEntity items under AppShopList, with a Result flag, a Msg
 * string and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopEntity;

import java.util.List;

public class GetAppShopListParseentity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * This is a primitive int, so it reads 0 when it was never set.
	 */
	private int PageCount;
	private List<AppShopEntity> AppShopList;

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

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public List<AppShopEntity> getAppShopList() {
		return AppShopList;
	}

	public void setAppShopList(List<AppShopEntity> appShopList) {
		AppShopList = appShopList;
	}
}
