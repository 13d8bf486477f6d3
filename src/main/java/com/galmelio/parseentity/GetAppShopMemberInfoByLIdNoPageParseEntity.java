/*
 * Wraps a list of AppShopMemberInfoListEntity with the Result flag and Msg text. Setters store the
 * reference they are given, so later changes to that list are seen through the getter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopMemberInfoListEntity;

import java.util.List;

public class GetAppShopMemberInfoByLIdNoPageParseEntity extends BaseParseentity {
	
	
	private List<AppShopMemberInfoListEntity> AppShopMemberInfoList;
	private String Msg;
	private boolean Result;
	
	
	public List<AppShopMemberInfoListEntity> getAppShopMemberInfoList() {
		return AppShopMemberInfoList;
	}
	public void setAppShopMemberInfoList(
			List<AppShopMemberInfoListEntity> appShopMemberInfoList) {
		AppShopMemberInfoList = appShopMemberInfoList;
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
