/*
 * Holds a paged response of AppShopBonusGetMemberViewJsonEntity items under Data. It also has a
 * Result flag, a Msg string, PageCount, RecordCount and two bonus counters. All the counters are
 * primitive ints, so absent values read as 0, not null.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopBonusGetMemberViewJsonEntity;

import java.util.List;

public class AppShopBonusGetMemberViewJsonParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private int PageCount;
	/**
	 * RecordCount and PageCount are stored separately, and nothing here computes one from the
	 * other.
	 */
	private int RecordCount;
	/**
	 * BonusNum and BonusUseNum are also set on their own, and no relation between them is checked.
	 */
	private int BonusNum;
	private int BonusUseNum;
	private List<AppShopBonusGetMemberViewJsonEntity> Data;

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

	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	public int getBonusNum() {
		return BonusNum;
	}

	public void setBonusNum(int bonusNum) {
		BonusNum = bonusNum;
	}

	public int getBonusUseNum() {
		return BonusUseNum;
	}

	public void setBonusUseNum(int bonusUseNum) {
		BonusUseNum = bonusUseNum;
	}

	public List<AppShopBonusGetMemberViewJsonEntity> getData() {
		return Data;
	}

	public void setData(List<AppShopBonusGetMemberViewJsonEntity> data) {
		Data = data;
	}
}
