/*
 * Carries an outcome flag, a message, an int page count, a list of ReadEncelopStateEntity and a
 * list of AdvertRedEnvelopEntity, all stored and returned as given.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AdvertRedEnvelopEntity;
import com.galmelio.entity.ReadEncelopStateEntity;

import java.util.List;

public class GetBonusAdvertRecordParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * Separate from Data: setting one list never touches the other, and either may be null while
	 * the other is filled.
	 */
	private List<ReadEncelopStateEntity> StateData;
	private List<AdvertRedEnvelopEntity> Data;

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

	public List<ReadEncelopStateEntity> getStateData() {
		return StateData;
	}

	public void setStateData(List<ReadEncelopStateEntity> stateData) {
		StateData = stateData;
	}

	public List<AdvertRedEnvelopEntity> getData() {
		return Data;
	}

	public void setData(List<AdvertRedEnvelopEntity> data) {
		Data = data;
	}
}
