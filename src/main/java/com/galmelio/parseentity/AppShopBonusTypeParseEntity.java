/*
 * Holds a response with a Result flag, a Msg string, a list of BounsTypeDateEntity items and a
 * single HelpEntity.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.BounsTypeDateEntity;
import com.galmelio.entity.HelpEntity;

import java.util.List;

public class AppShopBonusTypeParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * The accessors use the spelling BounsTypeDate, so renaming the field or its accessors changes
	 * the bean property name that mapping relies on.
	 */
	private List<BounsTypeDateEntity> BounsTypeDate;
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

	public List<BounsTypeDateEntity> getBounsTypeDate() {
		return BounsTypeDate;
	}

	public void setBounsTypeDate(List<BounsTypeDateEntity> bounsTypeDate) {
		BounsTypeDate = bounsTypeDate;
	}

	public HelpEntity getHelp() {
		return Help;
	}

	public void setHelp(HelpEntity help) {
		Help = help;
	}
}
