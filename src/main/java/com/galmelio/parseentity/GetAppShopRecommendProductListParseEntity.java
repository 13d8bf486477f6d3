/*
 * Holds a response of RecommentProductEntity items under List, together with a Title, a Result
 * flag and a Msg string. It has no page count.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.RecommentProductEntity;

import java.util.List;

public class GetAppShopRecommendProductListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String Title;
	/**
	 * The field is named List, but Java resolves type names and field names separately, so the
	 * generic List type still compiles.
	 */
	private List<RecommentProductEntity> List;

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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public List<RecommentProductEntity> getList() {
		return List;
	}

	public void setList(List<RecommentProductEntity> list) {
		List = list;
	}
}
