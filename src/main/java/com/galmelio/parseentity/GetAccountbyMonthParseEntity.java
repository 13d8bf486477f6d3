/*
 * Holds a paged response of AccountEntity items together with a Title and an AllAmount total, plus
 * a Result flag and a Msg string.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AccountEntity;

import java.util.List;

public class GetAccountbyMonthParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Kept as a String, so nothing here parses it or adds up the list entries.
	 */
	private String AllAmount;
	private String Title;
	/**
	 * The field is named List, but Java resolves type names and field names separately, so the
	 * List types in this class still refer to java.util.List.
	 */
	private List<AccountEntity> List;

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

	public String getAllAmount() {
		return AllAmount;
	}

	public void setAllAmount(String allAmount) {
		AllAmount = allAmount;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public List<AccountEntity> getList() {
		return List;
	}

	public void setList(List<AccountEntity> list) {
		List = list;
	}
}
