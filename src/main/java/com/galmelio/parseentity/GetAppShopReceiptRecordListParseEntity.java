/*
 * Holds a paged response of receipt record items under AppShopReceiptRecordInfoList, with a Result
 * flag, a Msg string and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopMemberStoredListEntity1;

import java.util.List;

public class GetAppShopReceiptRecordListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Its elements are AppShopMemberStoredListEntity1, the Entity1 variant, not the
	 * AppShopMemberStoredListEntity type.
	 */
	private List<AppShopMemberStoredListEntity1> AppShopReceiptRecordInfoList;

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

	public List<AppShopMemberStoredListEntity1> getAppShopReceiptRecordInfoList() {
		return AppShopReceiptRecordInfoList;
	}

	public void setAppShopReceiptRecordInfoList(List<AppShopMemberStoredListEntity1> appShopReceiptRecordInfoList) {
		AppShopReceiptRecordInfoList = appShopReceiptRecordInfoList;
	}
}
