/*
 * Combines an outcome flag, a message, a page count, one KnowEntity object and a list of
 * GetMyArticleList_MyNoteDateEntity, all passed through accessors without checks.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetMyArticleList_MyNoteDateEntity;
import com.galmelio.entity.KnowEntity;

import java.util.List;

public class GetMyArticleListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * A single object, not a list, so it is null rather than empty when absent.
	 */
	private KnowEntity Know;
	private List<GetMyArticleList_MyNoteDateEntity> Data;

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

	public KnowEntity getKnow() {
		return Know;
	}

	public void setKnow(KnowEntity know) {
		Know = know;
	}

	/**
	 * Returns the stored list itself; modifying it changes what later callers see.
	 */
	public List<GetMyArticleList_MyNoteDateEntity> getData() {
		return Data;
	}

	public void setData(List<GetMyArticleList_MyNoteDateEntity> data) {
		Data = data;
	}
}
