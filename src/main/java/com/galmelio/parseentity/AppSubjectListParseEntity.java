/*
 * Holds a paged response that pairs one SubjectInfo record with a list of SubjectProduct items,
 * plus a Result flag, a Msg string and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.SubjectInfo;
import com.galmelio.entity.SubjectProduct;

import java.util.ArrayList;

public class AppSubjectListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	private SubjectInfo DataSubjectRecord;
	/**
	 * Typed as ArrayList rather than List, so the setter accepts only ArrayList instances and the
	 * getter exposes ArrayList methods directly.
	 */
	private ArrayList<SubjectProduct> Data;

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

	public SubjectInfo getDataSubjectRecord() {
		return DataSubjectRecord;
	}

	public void setDataSubjectRecord(SubjectInfo dataSubjectRecord) {
		DataSubjectRecord = dataSubjectRecord;
	}

	public ArrayList<SubjectProduct> getData() {
		return Data;
	}

	public void setData(ArrayList<SubjectProduct> data) {
		Data = data;
	}
}
