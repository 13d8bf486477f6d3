/*
 * Pass-through holder for a success flag, a message, a page count and two typed lists; no method
 * here checks or derives anything.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetAppShopStoredRecordEntity;
import com.galmelio.entity.StateDataEntity;

import java.util.List;

public class GetAppShopStoredRecordParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Primitive int, so if it is never set it reads as 0, not null.
	 */
	private int PageCount;
	private List<StateDataEntity> StateDate;
	private List<GetAppShopStoredRecordEntity> Data;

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

	public List<StateDataEntity> getStateDate() {
		return StateDate;
	}

	public void setStateDate(List<StateDataEntity> stateDate) {
		StateDate = stateDate;
	}

	/**
	 * Returns the stored reference itself, not a copy.
	 */
	public List<GetAppShopStoredRecordEntity> getData() {
		return Data;
	}

	public void setData(List<GetAppShopStoredRecordEntity> data) {
		Data = data;
	}
}
