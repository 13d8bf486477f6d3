/*
 * Serializable label record. Its fastjson annotations map the fields lid, labelName and state to
 * the JSON keys LId, LabelName and State.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AddTagJsonEntity implements Serializable {

	@JSONField(name="LId")
	private int lid;
	@JSONField(name="LabelName")
	private String labelName;
	/**
	 * This is a primitive int, so it stays 0 when never set.
	 */
	@JSONField(name="State")
	private int state;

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
}
