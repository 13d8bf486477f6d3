/*
 * Holds an account-balance response: the balance, debit, name-authentication result, benefit and
 * cash display values, all kept as strings, plus a KnowEntity and the Result and Msg pair. Because
 * the amounts stay text, any arithmetic needs the caller to parse them first.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.KnowEntity;

public class GetAccountBalanceParseEntity extends BaseParseentity {
	/**
	 * The accessors use the field names as written, so the getter is getSubjectbalance with a
	 * lower-case b, not getSubjectBalance.
	 */
	private String Subjectbalance;
	private String Subjectdebit;
	private String NameAuthResult;
	private boolean Result;
	private String Msg;
	private KnowEntity Know;
	private String PromotionBenefit;//今日会员福利
	private String ShowCash;

	public String getShowCash() {
		return ShowCash;
	}

	public void setShowCash(String showCash) {
		ShowCash = showCash;
	}

	public String getPromotionBenefit()
	{
		return PromotionBenefit;
	}
	public void setPromotionBenefit(String promotionBenefit)
	{
		PromotionBenefit = promotionBenefit;
	}
	public KnowEntity getKnow() {
		return Know;
	}
	public void setKnow(KnowEntity know) {
		Know = know;
	}
	public String getSubjectbalance() {
		return Subjectbalance;
	}
	public void setSubjectbalance(String subjectbalance) {
		Subjectbalance = subjectbalance;
	}
	public String getSubjectdebit() {
		return Subjectdebit;
	}
	public void setSubjectdebit(String subjectdebit) {
		Subjectdebit = subjectdebit;
	}
	public String getNameAuthResult() {
		return NameAuthResult;
	}
	public void setNameAuthResult(String nameAuthResult) {
		NameAuthResult = nameAuthResult;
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

	

}
