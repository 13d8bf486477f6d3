/*
 * Holds a paged response of GetAppShopProfitEntity items and a single GetAppShopProfitHelpEntity
 * under Help, plus a Result flag, a Msg string and a page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetAppShopProfitEntity;
import com.galmelio.entity.GetAppShopProfitHelpEntity;

import java.util.List;

public class GetAppShopProfitParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * The property name has a capital S in ShopProfitReportSList, and any key mapping must match
	 * that spelling.
	 */
	private List<GetAppShopProfitEntity> ShopProfitReportSList;
	/**
	 * Its type is GetAppShopProfitHelpEntity, not the HelpEntity used by other parse entities, so
	 * the two cannot be used in place of each other.
	 */
	private GetAppShopProfitHelpEntity Help;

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

	public List<GetAppShopProfitEntity> getShopProfitReportSList() {
		return ShopProfitReportSList;
	}

	public void setShopProfitReportSList(List<GetAppShopProfitEntity> shopProfitReportSList) {
		ShopProfitReportSList = shopProfitReportSList;
	}

	public GetAppShopProfitHelpEntity getHelp() {
		return Help;
	}

	public void setHelp(GetAppShopProfitHelpEntity help) {
		Help = help;
	}
}
