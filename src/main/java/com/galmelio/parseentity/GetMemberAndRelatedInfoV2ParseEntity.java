/*
 * Holds a member-related result: one GetMemberAndRelatedInfoV2Entity model, two lists of plain
 * strings named AppShopModel and AppShopProductList, and the Result flag with its Msg. No
 * constructor is declared, so an instance starts with null references and false, and the setters
 * fill it.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetMemberAndRelatedInfoV2Entity;

import java.util.List;

/*****
 * 
 * 商品上架-商品管理-点击进入店铺分类显示
 * 
 * 
 */
public class GetMemberAndRelatedInfoV2ParseEntity extends BaseParseentity {
	private GetMemberAndRelatedInfoV2Entity Model;
	/**
	 * Both lists hold String elements, unlike Model, which has its own entity type; the setters
	 * store the given list reference as is.
	 */
	private List<String> AppShopModel;
	private List<String> AppShopProductList;
	private boolean Result;
	private String Msg;

	@Override
	public String toString() {
		return "GetMemberAndRelatedInfoV2ParseEntity [Model=" + Model
				+ ", AppShopModel=" + AppShopModel + ", AppShopProductList="
				+ AppShopProductList + ", Result=" + Result + ", Msg=" + Msg
				+ "]";
	}

	public GetMemberAndRelatedInfoV2Entity getModel() {
		return Model;
	}

	public void setModel(GetMemberAndRelatedInfoV2Entity model) {
		this.Model = model;
	}

	public List<String> getAppShopModel() {
		return AppShopModel;
	}

	public void setAppShopModel(List<String> appShopModel) {
		this.AppShopModel = appShopModel;
	}

	public List<String> getAppShopProductList() {
		return AppShopProductList;
	}

	public void setAppShopProductList(List<String> appShopProductList) {
		this.AppShopProductList = appShopProductList;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		this.Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

}
