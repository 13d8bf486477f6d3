/*
 * Holds one page of share task entries: the Result flag, Msg, page and record counts, and a list
 * of ShareListEntity items. No constructor is declared, so the counts start at 0 and the list at
 * null.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShareListEntity;

import java.util.List;

public class GetShopShareTasklistByStateAppShopIDParseEntity extends
		BaseParseentity {
	private boolean Result;
	private int PageCount;
	private int RecordCount;
	private String Msg;
    private List<ShareListEntity> ShareList;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public List<ShareListEntity> getShareList() {
		return ShareList;
	}

	public void setShareList(List<ShareListEntity> shareList) {
		ShareList = shareList;
	}


	/**
	 * RecordCount and PageCount are independent ints; nothing derives one from the other or from
	 * the list size.
	 */
	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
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

}
