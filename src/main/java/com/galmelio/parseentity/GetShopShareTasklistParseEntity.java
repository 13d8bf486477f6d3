/*
 * Holds a share task list result: the Result flag, a Msg text and a list of ShopShareTaskEntity
 * items, with no paging counts, unlike the paged share task classes.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShopShareTaskEntity;

import java.util.List;

public class GetShopShareTasklistParseEntity extends BaseParseentity {
	private boolean Result;
	private String Msg;
	private List<ShopShareTaskEntity> ShareList;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public List<ShopShareTaskEntity> getShareList() {
		return ShareList;
	}

	public void setShareList(List<ShopShareTaskEntity> shareList) {
		ShareList = shareList;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

}
