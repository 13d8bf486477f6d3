/*
 * Holds one page of transfer offers parsed from a response, with the page total and the Result and
 * Msg status; it is a plain bean whose getters and setters are independent.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ZmTransferEntity;

import java.util.List;

/**
 * 申请使用的币--获取其他币中有意转让的币--解析
 */
public class GetZmTransferListParseEntity extends BaseParseentity {

	private String Msg;
	/**
	 * PageCount is an int, so it reads 0 when the response omits it.
	 */
	private int PageCount;
	private List<ZmTransferEntity> SupplyToMemberZmList;
	private boolean Result;

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public List<ZmTransferEntity> getSupplyToMemberZmList() {
		return SupplyToMemberZmList;
	}

	public void setSupplyToMemberZmList(List<ZmTransferEntity> supplyToMemberZmList) {
		SupplyToMemberZmList = supplyToMemberZmList;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}
}
