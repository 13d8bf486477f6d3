/*
 * Holds a response with a Result flag, a Msg string and a list of BrandStreet items.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.BrandStreet;

import java.util.List;

public class BrandStreeParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until it is set. The getter returns the stored list itself, so changes made through it
	 * affect this object.
	 */
	private List<BrandStreet> BrandStreetList;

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

	public List<BrandStreet> getBrandStreetList() {
		return BrandStreetList;
	}

	public void setBrandStreetList(List<BrandStreet> brandStreetList) {
		BrandStreetList = brandStreetList;
	}
}
