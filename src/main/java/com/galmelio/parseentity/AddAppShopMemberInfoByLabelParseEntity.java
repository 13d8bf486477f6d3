/*
 * Holds a response made of a Result flag, a Msg string, a label name, an int label id and a list
 * of AppShopMemberInfoListEntity items. The label name, id and member list have fastjson JSONField
 * names on both their getters and setters.
 */
package com.galmelio.parseentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.galmelio.entity.AppShopMemberInfoListEntity;

import java.util.List;

public class AddAppShopMemberInfoByLabelParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	private String LabelName;
	private int Lid;
	private List<AppShopMemberInfoListEntity> MemberIdList;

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

	/**
	 * The annotated name matches the field name, which fixes the JSON key to this exact
	 * capitalization for both reading and writing.
	 */
	@JSONField(name="LabelName")
	public String getLabelName() {
		return LabelName;
	}

	@JSONField(name="LabelName")
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

	/**
	 * Both accessors map this property to the JSON key LId, which differs in case from the field
	 * name Lid, for parsing and for serializing.
	 */
	@JSONField(name="LId")
	public int getLid() {
		return Lid;
	}

	@JSONField(name="LId")
	public void setLid(int lid) {
		Lid = lid;
	}

	@JSONField(name="MemberIdList")
	public List<AppShopMemberInfoListEntity> getMemberIdList() {
		return MemberIdList;
	}

	@JSONField(name="MemberIdList")
	public void setMemberIdList(List<AppShopMemberInfoListEntity> memberIdList) {
		MemberIdList = memberIdList;
	}
}
