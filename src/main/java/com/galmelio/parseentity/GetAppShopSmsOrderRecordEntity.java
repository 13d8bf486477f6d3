/*
 * Holds an outcome flag, a message, a page count and two lists behind plain accessors that neither
 * validate nor copy; unset fields stay false, null or 0.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SmsOrderRecordEntity;
import com.galmelio.entity.SmsStateEntity;

import java.util.ArrayList;
import java.util.List;

public class GetAppShopSmsOrderRecordEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	private ArrayList<SmsStateEntity> StateList;
	/**
	 * Naming this field List means a qualified call such as List.of inside this class resolves to
	 * the field, not to java.util.List.
	 */
	private List<SmsOrderRecordEntity> List;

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

	public ArrayList<SmsStateEntity> getStateList() {
		return StateList;
	}

	public void setStateList(ArrayList<SmsStateEntity> stateList) {
		StateList = stateList;
	}

	public List<SmsOrderRecordEntity> getList() {
		return List;
	}

	public void setList(List<SmsOrderRecordEntity> list) {
		List = list;
	}
}
