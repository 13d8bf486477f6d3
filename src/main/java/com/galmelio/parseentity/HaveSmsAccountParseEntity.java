/*
 * Holds parsed account information with help and notice entities, the account content, a
 * HaveAccount indicator and the Result and Msg status; it is a plain bean whose accessors do not
 * depend on each other.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.HaveAccountEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;

/**
 * 免流量/短信获取
 */
public class HaveSmsAccountParseEntity extends BaseParseentity {
	private HelpEntity Help;
	private KnowEntity Know;
	private HaveAccountEntity Content;
	/**
	 * HaveAccount is an int, not a boolean, so it reads 0 when never set and callers test its
	 * numeric value.
	 */
	private int HaveAccount;
	private String Msg;
	private boolean Result;

	public HelpEntity getHelp() {
		return Help;
	}

	public void setHelp(HelpEntity help) {
		Help = help;
	}

	public KnowEntity getKnow() {
		return Know;
	}

	public void setKnow(KnowEntity know) {
		Know = know;
	}

	public HaveAccountEntity getContent() {
		return Content;
	}

	public void setContent(HaveAccountEntity content) {
		Content = content;
	}

	public int getHaveAccount() {
		return HaveAccount;
	}

	public void setHaveAccount(int haveAccount) {
		HaveAccount = haveAccount;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

}
