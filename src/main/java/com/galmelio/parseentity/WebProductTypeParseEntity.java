/*
 * Holds a reply listing product types: a success flag, a message and a list of WebProductType
 * items, each read and written through a plain getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.WebProductType;

import java.util.List;

public class WebProductTypeParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * The list as it was set; it stays null until then, so callers check before use.
	 */
	private List<WebProductType> WebProductTypeList;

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

	public List<WebProductType> getWebProductTypeList() {
		return WebProductTypeList;
	}

	public void setWebProductTypeList(List<WebProductType> webProductTypeList) {
		WebProductTypeList = webProductTypeList;
	}
}
