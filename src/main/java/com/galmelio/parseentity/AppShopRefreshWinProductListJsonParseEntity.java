/*
 * Holds a paged response with two lists: Data, holding ExtensiionEntity items, and Sortdata,
 * holding AppShopRefreshWinProductListJsonEntity items. It also has a Result flag, a Msg string
 * and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopRefreshWinProductListJsonEntity;
import com.galmelio.entity.ExtensiionEntity;

import java.util.List;

public class AppShopRefreshWinProductListJsonParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	private List<ExtensiionEntity> Data;
	/**
	 * Has a different element type from Data, and the two lists are set and read independently of
	 * each other.
	 */
	private List<AppShopRefreshWinProductListJsonEntity> Sortdata;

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

	public List<ExtensiionEntity> getData() {
		return Data;
	}

	public void setData(List<ExtensiionEntity> data) {
		Data = data;
	}

	public List<AppShopRefreshWinProductListJsonEntity> getSortdata() {
		return Sortdata;
	}

	public void setSortdata(List<AppShopRefreshWinProductListJsonEntity> sortdata) {
		Sortdata = sortdata;
	}
}
