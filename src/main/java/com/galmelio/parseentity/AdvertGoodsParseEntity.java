/*
 * Holds a paged response: a Result flag, a Msg string, a list of AdvertGoodsEntity items and a
 * page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AdvertGoodsEntity;

import java.util.List;

public class AdvertGoodsParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private List<AdvertGoodsEntity> AdvertList;
	/**
	 * This is a primitive int, so it reads 0 when it was never set, not null.
	 */
	private int PageCount;

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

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

	public List<AdvertGoodsEntity> getAdvertList() {
		return AdvertList;
	}

	public void setAdvertList(List<AdvertGoodsEntity> advertList) {
		AdvertList = advertList;
	}
}
