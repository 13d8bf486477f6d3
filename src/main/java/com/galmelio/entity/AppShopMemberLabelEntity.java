/*
 * Holds one member label with its id, its name and a count, each set and read directly. Num
 * defaults to 0.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AppShopMemberLabelEntity implements Serializable {

	private int LId;
	private String LabelName;
	private int Num;
	public String getLabelName() {
		return LabelName;
	}
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}
	public int getLId() {
		return LId;
	}
	public void setLId(int lId) {
		LId = lId;
	}
	public int getNum() {
		return Num;
	}
	public void setNum(int num) {
		Num = num;
	}

}
