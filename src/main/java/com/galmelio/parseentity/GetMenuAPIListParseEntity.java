/*
 * Holds an outcome flag, a message, one list and one HelpEntity, stored and returned as-is.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.entity.HelpEntity;

import java.util.List;

public class GetMenuAPIListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private List<GetMenuAPIListEntity> APIListInfo;
	/**
	 * Set and read apart from APIListInfo; either may be null alone.
	 */
	private HelpEntity Help;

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

	public List<GetMenuAPIListEntity> getAPIListInfo() {
		return APIListInfo;
	}

	/**
	 * The parameter aPIListInfo differs from the field by case, so the bare assignment still
	 * reaches the field.
	 */
	public void setAPIListInfo(List<GetMenuAPIListEntity> aPIListInfo) {
		APIListInfo = aPIListInfo;
	}

	public HelpEntity getHelp() {
		return Help;
	}

	public void setHelp(HelpEntity help) {
		Help = help;
	}
}
