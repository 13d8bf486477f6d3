/*
 * Serializable bean holding one state entry's id, counter, selection flag and name; setters store
 * values unchecked, and unset ints read 0.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ReadEncelopStateEntity implements Serializable{
	
	private static final long serialVersionUID = 7266488215895154312L;
	private int mstateId;//序号
	private int mnum;//计算变量
	/**
	 * Stored unchecked as any int; an object whose flag was never set reads 0 here.
	 */
	private int Top_select_tag;//当前是否选中标志
	private String mstateName;//内容名称

	
	public int getMstateId() {
		return mstateId;
	}
	public void setMstateId(int mstateId) {
		this.mstateId = mstateId;
	}
	public int getMnum() {
		return mnum;
	}
	public void setMnum(int mnum) {
		this.mnum = mnum;
	}
	public int getTop_select_tag() {
		return Top_select_tag;
	}
	public void setTop_select_tag(int top_select_tag) {
		Top_select_tag = top_select_tag;
	}
	public String getMstateName() {
		return mstateName;
	}
	public void setMstateName(String mstateName) {
		this.mstateName = mstateName;
	}
	
	
	
	
	
	
}
