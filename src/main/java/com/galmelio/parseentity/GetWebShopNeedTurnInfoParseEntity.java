/*
 * Carries the parsed answer on whether a web shop needs to turn, with the Result and Msg status
 * and a set of Have*, CanEdit and TipMsg values. Every value except Result is a String, so callers
 * compare text rather than numbers or booleans. An instance comes either fully set from the
 * nine-argument constructor or empty from the no-argument one and then filled through setters.
 */
package com.galmelio.parseentity;

public class GetWebShopNeedTurnInfoParseEntity extends BaseParseentity
{

	private boolean Result;
	private String Msg;
	private String NeedTurn;
	private String HaveTownCode;
	private String HaveMemberid;
	private String HaveImgType2;
	private String CanEdit;
	private String HaveImgPath;
	private String TipMsg;

	/**
	 * Assigns the nine arguments to fields in declaration order; because all but the first are
	 * Strings, passing them in a different order compiles but silently swaps values.
	 */
	public GetWebShopNeedTurnInfoParseEntity(boolean result, String msg,
			String needTurn, String haveTownCode, String haveMemberid,
			String haveImgType2, String canEdit, String haveImgPath,
			String tipMsg)
	{
		super();
		Result = result;
		Msg = msg;
		NeedTurn = needTurn;
		HaveTownCode = haveTownCode;
		HaveMemberid = haveMemberid;
		HaveImgType2 = haveImgType2;
		CanEdit = canEdit;
		HaveImgPath = haveImgPath;
		TipMsg = tipMsg;
	}

	/**
	 * Leaves every field at its default, null for the Strings and false for Result, so a
	 * bean-style parser can create the object first and call setters afterwards.
	 */
	public GetWebShopNeedTurnInfoParseEntity()
	{
	}

	public String getCanEdit()
	{
		return CanEdit;
	}

	public void setCanEdit(String canEdit)
	{
		CanEdit = canEdit;
	}

	public String getHaveImgPath()
	{
		return HaveImgPath;
	}

	public void setHaveImgPath(String haveImgPath)
	{
		HaveImgPath = haveImgPath;
	}

	public boolean isResult()
	{
		return Result;
	}

	public void setResult(boolean result)
	{
		Result = result;
	}

	public String getMsg()
	{
		return Msg;
	}

	public void setMsg(String msg)
	{
		Msg = msg;
	}

	public String getNeedTurn()
	{
		return NeedTurn;
	}

	public void setNeedTurn(String needTurn)
	{
		NeedTurn = needTurn;
	}

	public String getHaveTownCode()
	{
		return HaveTownCode;
	}

	public void setHaveTownCode(String haveTownCode)
	{
		HaveTownCode = haveTownCode;
	}

	public String getHaveMemberid()
	{
		return HaveMemberid;
	}

	public void setHaveMemberid(String haveMemberid)
	{
		HaveMemberid = haveMemberid;
	}

	public String getHaveImgType2()
	{
		return HaveImgType2;
	}

	public void setHaveImgType2(String haveImgType2)
	{
		HaveImgType2 = haveImgType2;
	}

	public String getTipMsg()
	{
		return TipMsg;
	}

	public void setTipMsg(String tipMsg)
	{
		TipMsg = tipMsg;
	}

	@Override
	public String toString()
	{
		return "GetWebShopNeedTurnInfoParseEntity [Result=" + Result + ", Msg="
				+ Msg + ", NeedTurn=" + NeedTurn + ", HaveTownCode="
				+ HaveTownCode + ", HaveMemberid=" + HaveMemberid
				+ ", HaveImgType2=" + HaveImgType2 + ", CanEdit=" + CanEdit
				+ ", HaveImgPath=" + HaveImgPath + ", TipMsg=" + TipMsg + "]";
	}

}
