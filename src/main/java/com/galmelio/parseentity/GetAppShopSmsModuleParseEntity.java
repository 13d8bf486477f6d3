/*
 * Holds a paged response of AppShopSmsModuleListEntity items together with two single objects, a
 * HelpEntity and a KnowEntity, plus a Result flag, a Msg string and a page count. The two objects
 * and the list are each null until set.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopSmsModuleListEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;

import java.util.List;

public class GetAppShopSmsModuleParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	private HelpEntity Help;
	/**
	 * Set separately from Help, so either one may be present while the other stays null.
	 */
	private KnowEntity Know;
	/**
	 * Null until it is set. The getter returns the stored list itself.
	 */
	private List<AppShopSmsModuleListEntity> AppShopSmsModuleList;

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

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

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

	public List<AppShopSmsModuleListEntity> getAppShopSmsModuleList() {
		return AppShopSmsModuleList;
	}

	public void setAppShopSmsModuleList(List<AppShopSmsModuleListEntity> appShopSmsModuleList) {
		AppShopSmsModuleList = appShopSmsModuleList;
	}
}
