/*
 * Holds one label's id, name and state for JSON binding, plus view-side data: an edit flag, an
 * index and a bound TextView. The three JSON fields use explicit fastjson key names.
 */
package com.galmelio.entity;

import android.widget.TextView;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 热门标签所需要的实体类
 *
 */
public class LabelInfoEntity implements Serializable {
	
	public boolean tagCustomEdit;
	public int idx;
	/**
	 * TextView is not Serializable, so mView is transient and is not carried through
	 * serialization.
	 */
	public transient TextView mView;
	@JSONField(name="LId")
	private int lid;
	@JSONField(name="LabelName")
	private String labelName;
	@JSONField(name="State")
	private int state;
	
	public boolean isTagCustomEdit() {
		return tagCustomEdit;
	}
	public void setTagCustomEdit(boolean tagCustomEdit) {
		this.tagCustomEdit = tagCustomEdit;
	}
	public int getIdx() {
		return idx;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public TextView getmView() {
		return mView;
	}
	public void setmView(TextView mView) {
		this.mView = mView;
	}
	public int getLid() {
		return lid;
	}
	public void setLid(int lid) {
		this.lid = lid;
	}
	public String getLabelName() {
		return labelName;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Appends mView through its own toString, so the output depends on the TextView; after Java
	 * deserialization mView is null and prints as null.
	 */
	@Override
	public String toString() {
		return "LabelInfoEntity [lid=" + lid + ", labelName=" + labelName
				+ ", state=" + state + ", tagCustomEdit=" + tagCustomEdit
				+ ", idx=" + idx + ", mView=" + mView + "]";
	}
	
	
}
