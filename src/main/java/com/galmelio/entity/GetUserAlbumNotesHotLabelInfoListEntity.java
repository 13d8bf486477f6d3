/*
 * Serializable pair of an int label id and its name, with plain accessors and a toString printing
 * both.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetUserAlbumNotesHotLabelInfoListEntity implements Serializable{

	private static final long serialVersionUID = -5660162557044550095L;
	
	/**
	 * Lbid:标签ID LabelName:标签名
	 */
	private int Lbid;
	private String LabelName;
	@Override
	public String toString() {
		return "GetUserAlbumNotesHotLabelInfoListEntity [Lbid=" + Lbid
				+ ", LabelName=" + LabelName + "]";
	}
	/**
	 * Lbid is a primitive int, so an unset id reads as 0.
	 */
	public int getLbid() {
		return Lbid;
	}
	public void setLbid(int lbid) {
		Lbid = lbid;
	}
	public String getLabelName() {
		return LabelName;
	}
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}
	
}
