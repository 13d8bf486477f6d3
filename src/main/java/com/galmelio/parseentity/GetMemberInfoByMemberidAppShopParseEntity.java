/*
 * Holds an outcome flag plus four strings, all set and read directly; nothing here is parsed or
 * checked.
 */
package com.galmelio.parseentity;

public class GetMemberInfoByMemberidAppShopParseEntity extends BaseParseentity {

	/**
	 * Primitive boolean, so an unset result reads as false.
	 */
	private boolean Result;
	private String Msg;
	/**
	 * Kept as a String, so no numeric format is enforced on it.
	 */
	private String Memberid;
	private String Name;
	private String MophileNo;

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

	public String getMemberid() {
		return Memberid;
	}

	public void setMemberid(String memberid) {
		Memberid = memberid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMophileNo() {
		return MophileNo;
	}

	public void setMophileNo(String mophileNo) {
		MophileNo = mophileNo;
	}
}
