/*
 * Carries an express-binding response: the ABC list, a list of ExpressDateEntity, the Result flag
 * and Msg text, a TransNo string and an int isTurn. It can be built empty and filled through
 * setters, or filled all at once through the six-argument constructor.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ExpressDateEntity;
import com.galmelio.entity.NavigationEntity;

import java.util.List;

public class BindExpressParseEntity extends BaseParseentity {

	private List<NavigationEntity> ABC;
	private List<ExpressDateEntity> ExpressDate;
	private boolean Result;
	private String Msg;
	private String TransNo;
	private int isTurn;

	/**
	 * Arguments go to the fields in declaration order. Only isTurn needs this., because its
	 * parameter has exactly the field's name, while the others differ from their fields by letter
	 * case.
	 */
	public BindExpressParseEntity(List<NavigationEntity> aBC,
			List<ExpressDateEntity> expressDate, boolean result, String msg,
			String transNo, int isTurn) {
		super();
		ABC = aBC;
		ExpressDate = expressDate;
		Result = result;
		Msg = msg;
		TransNo = transNo;
		this.isTurn = isTurn;
	}

	public BindExpressParseEntity() {
		super();
	}

	public List<NavigationEntity> getABC() {
		return ABC;
	}

	public void setABC(List<NavigationEntity> aBC) {
		ABC = aBC;
	}

	public List<ExpressDateEntity> getExpressDate() {
		return ExpressDate;
	}

	public void setExpressDate(List<ExpressDateEntity> expressDate) {
		ExpressDate = expressDate;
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

	public String getTransNo() {
		return TransNo;
	}

	public void setTransNo(String transNo) {
		TransNo = transNo;
	}

	public int getIsTurn() {
		return isTurn;
	}

	public void setIsTurn(int isTurn) {
		this.isTurn = isTurn;
	}

	@Override
	public String toString() {
		return "BindExpressParseEntity [ABC=" + ABC + ", ExpressDate="
				+ ExpressDate + ", Result=" + Result + ", Msg=" + Msg
				+ ", TransNo=" + TransNo + ", isTurn=" + isTurn + "]";
	}

}
