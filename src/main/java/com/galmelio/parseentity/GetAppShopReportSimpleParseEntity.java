/*
 * Carries a simple shop report: its name, a list of GetAppShopReportSimpleEntity rows, and the
 * Result and Msg pair. It can be built empty and filled by setters, or filled all at once by the
 * four-argument constructor.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetAppShopReportSimpleEntity;

import java.util.List;

public class GetAppShopReportSimpleParseEntity extends BaseParseentity {
	
	private List<GetAppShopReportSimpleEntity> GroupReportSimpleV;
	private boolean Result;
	private String Msg;
	private String ReportName;
	
	
		
	
	public GetAppShopReportSimpleParseEntity(
			List<GetAppShopReportSimpleEntity> groupReportSimpleV,
			boolean result, String msg, String reportName) {
		super();
		GroupReportSimpleV = groupReportSimpleV;
		Result = result;
		Msg = msg;
		ReportName = reportName;
	}

	public GetAppShopReportSimpleParseEntity() {
		super();
	}

	public List<GetAppShopReportSimpleEntity> getGroupReportSimpleV() {
		return GroupReportSimpleV;
	}
	public void setGroupReportSimpleV(
			List<GetAppShopReportSimpleEntity> groupReportSimpleV) {
		GroupReportSimpleV = groupReportSimpleV;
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
	public String getReportName() {
		return ReportName;
	}
	public void setReportName(String reportName) {
		ReportName = reportName;
	}

	/**
	 * Quotes the two strings but not the list, which prints through its own toString. An empty
	 * instance gives GroupReportSimpleV=null, Result=false, Msg='null', ReportName='null'.
	 */
	@Override
	public String toString() {
		return "GetAppShopReportSimpleParseEntity{" +
				"GroupReportSimpleV=" + GroupReportSimpleV +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				", ReportName='" + ReportName + '\'' +
				'}';
	}
}
