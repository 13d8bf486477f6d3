/*
 * Carries the count of recent notes, a tip message and a head image URL for a new-content prompt.
 * It does not implement Serializable, unlike most sibling beans, so it cannot be written with Java
 * serialization.
 */
package com.galmelio.entity;

/**
 * 最近笔记
 */
public class UserAlbumNotesNewContentTipEntity {
	private int NewNum; // 最近新的笔记个数
	private String TipMsg;// 提示语
	private String ImgHeadUrl; // 头像Url

	/**
	 * Fills all three fields; the no-arg constructor leaves NewNum at 0 and both strings null.
	 */
	public UserAlbumNotesNewContentTipEntity(int newNum, String tipMsg,
			String imgHeadUrl) {
		super();
		NewNum = newNum;
		TipMsg = tipMsg;
		ImgHeadUrl = imgHeadUrl;
	}

	public UserAlbumNotesNewContentTipEntity() {
		super();
	}

	public int getNewNum() {
		return NewNum;
	}

	public void setNewNum(int newNum) {
		NewNum = newNum;
	}

	public String getTipMsg() {
		return TipMsg;
	}

	public void setTipMsg(String tipMsg) {
		TipMsg = tipMsg;
	}

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	@Override
	public String toString() {
		return "UserAlbumNotesNewContentTipEntity [NewNum=" + NewNum
				+ ", TipMsg=" + TipMsg + ", ImgHeadUrl=" + ImgHeadUrl + "]";
	}

}
