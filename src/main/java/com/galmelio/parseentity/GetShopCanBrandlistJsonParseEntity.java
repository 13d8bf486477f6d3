/*
 * Holds an outcome flag, a message, a page count and two lists of different entity types, all
 * stored and returned unchanged.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetShopCanBrandlistJsonEntity;
import com.galmelio.entity.GetShopCanBrandlistJsonSortEntity;

import java.util.List;

public class GetShopCanBrandlistJsonParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	private List<GetShopCanBrandlistJsonEntity> Data;
	/**
	 * Independent of Data: each list has its own setter, so either can be null while the other is
	 * set.
	 */
	private List<GetShopCanBrandlistJsonSortEntity> Sortlistdate;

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

	public List<GetShopCanBrandlistJsonEntity> getData() {
		return Data;
	}

	public void setData(List<GetShopCanBrandlistJsonEntity> data) {
		Data = data;
	}

	public List<GetShopCanBrandlistJsonSortEntity> getSortlistdate() {
		return Sortlistdate;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list are visible through
	 * getSortlistdate.
	 */
	public void setSortlistdate(List<GetShopCanBrandlistJsonSortEntity> sortlistdate) {
		Sortlistdate = sortlistdate;
	}
}
