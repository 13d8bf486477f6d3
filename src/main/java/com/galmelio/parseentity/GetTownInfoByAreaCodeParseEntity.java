/*
 * Holds a code list result: the Result flag, Msg and a list of TownInfoEntity entries, built by
 * the three-argument constructor or through setters.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.TownInfoEntity;

import java.util.List;

/*****
 * 
 * 用于向商家地址请求的实体类（用于换一批）
 * 
 * 
 */
public class GetTownInfoByAreaCodeParseEntity extends BaseParseentity {
	private boolean Result;
	private String Msg;
	private List<TownInfoEntity> Codelist;

	/**
	 * Takes Result and Msg first and the list last, the reverse of the other constructors here,
	 * which put Result and Msg at the end.
	 */
	public GetTownInfoByAreaCodeParseEntity(boolean Result, String Msg,
			List<TownInfoEntity> Codelist) {
		this.Result = Result;
		this.Msg = Msg;
		this.Codelist = Codelist;
	}

	public GetTownInfoByAreaCodeParseEntity() {
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean Result) {
		this.Result = Result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

	public List<TownInfoEntity> getCodelist() {
		return Codelist;
	}

	public void setCodelist(List<TownInfoEntity> Codelist) {
		this.Codelist = Codelist;
	}

	@Override
	public String toString() {
		return "GetTownInfoByAreaCodeParseEntity [Result=" + Result + ", Msg="
				+ Msg + ", Codelist=" + Codelist + "]";
	}

}
