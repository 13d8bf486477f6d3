/*
 * Holds one page of share task amounts: the Result flag, Msg, page and record counts, and an
 * ArrayList of ShareTaskAmountEntity items, all filled through setters.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShareTaskAmountEntity;

import java.util.ArrayList;

public class GetShopShareTaskAmountListParseEntity extends BaseParseentity {
	private boolean Result;
	private String Msg;
	private int PageCount;
	private int RecordCount;
	private ArrayList<ShareTaskAmountEntity> List;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public ArrayList<ShareTaskAmountEntity> getList() {
		return List;
	}

	/**
	 * Accepts only an ArrayList, not any List, so a caller holding another List type must copy it
	 * into an ArrayList first.
	 */
	public void setList(ArrayList<ShareTaskAmountEntity> list) {
		List = list;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

}
