/*
 * Holds a paged response of AppShopMemberStoredListEntity items, with a Result flag, a Msg string
 * and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopMemberStoredListEntity;

import java.util.List;

public class GetAppShopMemberStoredListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Null until it is set. The getter returns the same list object that the setter received.
	 */
	private List<AppShopMemberStoredListEntity> AppShopMemberStoredList;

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

	public List<AppShopMemberStoredListEntity> getAppShopMemberStoredList() {
		return AppShopMemberStoredList;
	}

	public void setAppShopMemberStoredList(List<AppShopMemberStoredListEntity> appShopMemberStoredList) {
		AppShopMemberStoredList = appShopMemberStoredList;
	}
}
