/*
 * Holds an outcome flag, a message, a page count and a list of GetWebreFundAccountListEntity
 * behind pass-through accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetWebreFundAccountListEntity;

import java.util.List;

public class GetWebreFundAccountListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Named List like the type, so a qualified call such as List.of in this class would resolve to
	 * this field.
	 */
	private List<GetWebreFundAccountListEntity> List;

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

	public List<GetWebreFundAccountListEntity> getList() {
		return List;
	}

	public void setList(List<GetWebreFundAccountListEntity> list) {
		List = list;
	}
}
