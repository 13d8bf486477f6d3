/*
 * Wraps a list of AppShopMemberLabelEntity together with HelpEntity and KnowEntity content and the
 * Result and Msg pair. It has no explicit constructor or toString. The implicit no-argument
 * constructor leaves every reference null and Result false, and printing shows only the class name
 * and hash code.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopMemberLabelEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;

import java.util.List;

public class GetAppShopMemberLabelSetInfoListAndNumParseEntity extends BaseParseentity {
	
	private HelpEntity Help;
	private KnowEntity Know;

	private List<AppShopMemberLabelEntity> AppShopMemberLabelAndNumList;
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

	public List<AppShopMemberLabelEntity> getAppShopMemberLabelAndNumList() {
		return AppShopMemberLabelAndNumList;
	}
	public void setAppShopMemberLabelAndNumList(
			List<AppShopMemberLabelEntity> appShopMemberLabelAndNumList) {
		AppShopMemberLabelAndNumList = appShopMemberLabelAndNumList;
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
