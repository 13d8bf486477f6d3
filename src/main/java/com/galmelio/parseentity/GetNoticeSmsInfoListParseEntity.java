/*
 * Stores an outcome flag, a message, a page count and a list of NoticeSmsInfoEntity through
 * unchecked pass-through accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.NoticeSmsInfoEntity;

import java.util.List;

public class GetNoticeSmsInfoListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Reads 0 if setPageCount is never called, which a caller cannot tell apart from an explicit
	 * 0.
	 */
	private int PageCount;
	private List<NoticeSmsInfoEntity> NoticeSmsInfoList;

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

	public List<NoticeSmsInfoEntity> getNoticeSmsInfoList() {
		return NoticeSmsInfoList;
	}

	public void setNoticeSmsInfoList(List<NoticeSmsInfoEntity> noticeSmsInfoList) {
		NoticeSmsInfoList = noticeSmsInfoList;
	}
}
