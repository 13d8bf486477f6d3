/*
 * Holds a total result: the Result flag, Msg, an AllAmount string and an ArrayList of
 * AllAmountEntity items, set one by one through setters.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AllAmountEntity;

import java.util.ArrayList;

public class GetShopShareTaskGetAllAmountParseEntity extends BaseParseentity {
	private boolean Result;
	private String Msg;
	private String AllAmount;
	private ArrayList<AllAmountEntity> List;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public ArrayList<AllAmountEntity> getList() {
		return List;
	}

	public void setList(ArrayList<AllAmountEntity> list) {
		List = list;
	}

	/**
	 * The total is text and is not recomputed from List, so the two can disagree if they are set
	 * separately.
	 */
	public String getAllAmount() {
		return AllAmount;
	}

	public void setAllAmount(String allAmount) {
		AllAmount = allAmount;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

}
