/*
 * Holds one page of shop receipt records: a StateDateEntity list, the DataEntity records, page and
 * record counts, HelpEntity and KnowEntity content, and the Result and Msg pair. The
 * eight-argument constructor fills every field. The no-argument one leaves the counts at 0, Result
 * false and every reference null. Nothing here ties pageCount to recordCount or to the size of
 * Data, so each is read as given.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.DataEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.StateDateEntity;

import java.util.List;

public class GetAppShopReceiptRecordParseEntity extends BaseParseentity {
	
	private List<StateDateEntity> StateDate;
	private List<DataEntity> Data;
	private int pageCount;//Description: The pageCount.
	private int recordCount;//Description: The recordCount.
	private boolean Result;//true,
	private String Msg;//"获取信息成功",
			
	private HelpEntity Help;
	private KnowEntity Know;

	
	/**
	 * pageCount and recordCount need this. because their parameters have the fields' exact names.
	 * The capitalised fields are reached by plain assignment.
	 */
	public GetAppShopReceiptRecordParseEntity(List<StateDateEntity> stateDate,
			List<DataEntity> data, int pageCount, int recordCount,
			boolean result, String msg, HelpEntity help, KnowEntity know) {
		super();
		StateDate = stateDate;
		Data = data;
		this.pageCount = pageCount;
		this.recordCount = recordCount;
		Result = result;
		Msg = msg;
		Help = help;
		Know = know;
	}

	public GetAppShopReceiptRecordParseEntity() {
		super();
	}

	public List<StateDateEntity> getStateDate() {
		return StateDate;
	}
	public void setStateDate(List<StateDateEntity> stateDate) {
		StateDate = stateDate;
	}
	public List<DataEntity> getData() {
		return Data;
	}
	public void setData(List<DataEntity> data) {
		Data = data;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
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
	public HelpEntity getHelp() {
		return Help;
	}
	public void setHelp(HelpEntity help) {
		Help = help;
	}

	public KnowEntity getKnow() {
		return Know;
	}

	public void setKnow(KnowEntity know) {
		Know = know;
	}

	/**
	 * Help and Know print through their own toString, and only Msg is quoted, for example
	 * Msg='null' when it is unset.
	 */
	@Override
	public String toString() {
		return "GetAppShopReceiptRecordParseEntity{" +
				"StateDate=" + StateDate +
				", Data=" + Data +
				", pageCount=" + pageCount +
				", recordCount=" + recordCount +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				", Help=" + Help +
				", Know=" + Know +
				'}';
	}
}
