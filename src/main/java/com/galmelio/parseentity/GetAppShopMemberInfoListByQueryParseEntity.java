/*
 * Holds a paged query response with three member lists: one of AppShopMemberInfoListEntity1 items
 * and two of AppShopMemberInfoOrderListEntity items. It also has a Result flag, a Msg string and a
 * page count. Each list is stored and returned on its own, so filling one leaves the others null.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopMemberInfoListEntity1;
import com.galmelio.entity.AppShopMemberInfoOrderListEntity;

import java.util.List;

public class GetAppShopMemberInfoListByQueryParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Its element type is the Entity1 variant, not the order entity used by the next two lists.
	 */
	private List<AppShopMemberInfoListEntity1> AppShopMemberInfoList;
	/**
	 * Shares its element type with AppShopMemberInfoSelectList but is a separate property. Passing
	 * one list to both setters makes them the same object.
	 */
	private List<AppShopMemberInfoOrderListEntity> AppShopMemberInfoOrderList;
	private List<AppShopMemberInfoOrderListEntity> AppShopMemberInfoSelectList;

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

	public List<AppShopMemberInfoListEntity1> getAppShopMemberInfoList() {
		return AppShopMemberInfoList;
	}

	public void setAppShopMemberInfoList(List<AppShopMemberInfoListEntity1> appShopMemberInfoList) {
		AppShopMemberInfoList = appShopMemberInfoList;
	}

	public List<AppShopMemberInfoOrderListEntity> getAppShopMemberInfoOrderList() {
		return AppShopMemberInfoOrderList;
	}

	public void setAppShopMemberInfoOrderList(List<AppShopMemberInfoOrderListEntity> appShopMemberInfoOrderList) {
		AppShopMemberInfoOrderList = appShopMemberInfoOrderList;
	}

	public List<AppShopMemberInfoOrderListEntity> getAppShopMemberInfoSelectList() {
		return AppShopMemberInfoSelectList;
	}

	public void setAppShopMemberInfoSelectList(List<AppShopMemberInfoOrderListEntity> appShopMemberInfoSelectList) {
		AppShopMemberInfoSelectList = appShopMemberInfoSelectList;
	}
}
