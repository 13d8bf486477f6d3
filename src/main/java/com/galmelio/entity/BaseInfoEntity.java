/*
 * Describes one member-information item: its id, a title, a subtitle, whether it has been filled
 * in and whether it may be edited, all stored and returned unchanged.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class BaseInfoEntity implements Serializable {

	private static final long serialVersionUID = -6951707565822528301L;
	/**
	 * @Fields Info_id : 会员信息item的ID
	 */
	private String Info_id;
	/**
	 * @Fields StateInfo : 标题
	 */
	private String StateInfo;
	/**
	 * @Fields EditInfo : 副标题
	 */
	private String EditInfo;
	/**
	 * @Fields State : 是否已填写
	 */
	private boolean State;
	/**
	 * @Fields IsCanEdit : 是否可编辑
	 */
	private boolean IsCanEdit;
	public String getInfo_id() {
		return Info_id;
	}
	public void setInfo_id(String info_id) {
		Info_id = info_id;
	}
	public String getStateInfo() {
		return StateInfo;
	}
	public void setStateInfo(String stateInfo) {
		StateInfo = stateInfo;
	}
	public String getEditInfo() {
		return EditInfo;
	}
	public void setEditInfo(String editInfo) {
		EditInfo = editInfo;
	}
	public boolean isState() {
		return State;
	}
	public void setState(boolean state) {
		State = state;
	}
	/**
	 * The getter is named isIsCanEdit because boolean getters take the is prefix in front of the
	 * field name IsCanEdit.
	 */
	public boolean isIsCanEdit() {
		return IsCanEdit;
	}
	public void setIsCanEdit(boolean isCanEdit) {
		IsCanEdit = isCanEdit;
	}
	
}
