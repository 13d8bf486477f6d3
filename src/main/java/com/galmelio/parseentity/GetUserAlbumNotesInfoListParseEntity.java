/*
 * Holds one parsed page of user album notes: the note list, a new-content tip, page and record
 * totals, and the Result, Msg and Know status fields. It is a plain bean filled through its
 * setters and read through its getters, and no method depends on another or on call order.
 * toString prints every field on one line for logging.
 */
package com.galmelio.parseentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.UserAlbumNotesInfoSListEntity;
import com.galmelio.entity.UserAlbumNotesNewContentTipEntity;

import java.util.List;

public class GetUserAlbumNotesInfoListParseEntity extends BaseParseentity {
	private List<UserAlbumNotesInfoSListEntity> UserAlbumNotesInfoSList;
	private UserAlbumNotesNewContentTipEntity UserAlbumNotesNewContentTip;
	public UserAlbumNotesNewContentTipEntity getUserAlbumNotesNewContentTip() {
		return UserAlbumNotesNewContentTip;
	}
	public void setUserAlbumNotesNewContentTip(
			UserAlbumNotesNewContentTipEntity userAlbumNotesNewContentTip) {
		UserAlbumNotesNewContentTip = userAlbumNotesNewContentTip;
	}
	/**
	 * Both counts are ints, so they read 0 when never set, and a stored 0 looks the same as a
	 * missing value.
	 */
	private int PageCount;
	private int RecordCount;
	/**
	 * The fastjson annotation on both the getter and the setter pins the JSON key to the
	 * capitalized name UserAlbumNotesInfoSList, so reading and writing use the same key instead of
	 * one derived from the accessor name.
	 */
	@JSONField(name="UserAlbumNotesInfoSList")
	public List<UserAlbumNotesInfoSListEntity> getUserAlbumNotesInfoSList() {
		return UserAlbumNotesInfoSList;
	}
	@JSONField(name="UserAlbumNotesInfoSList")
	public void setUserAlbumNotesInfoSList(
			List<UserAlbumNotesInfoSListEntity> userAlbumNotesInfoSList) {
		UserAlbumNotesInfoSList = userAlbumNotesInfoSList;
	}
	public int getPageCount() {
		return PageCount;
	}
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}
	public int getRecordCount() {
		return RecordCount;
	}
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}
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
	public KnowEntity getKnow() {
		return Know;
	}
	public void setKnow(KnowEntity know) {
		Know = know;
	}
	private boolean Result;
	private String Msg;
	private KnowEntity Know;
	@Override
	public String toString() {
		return "GetUserAlbumNotesInfoListParseEntity [UserAlbumNotesInfoSList="
				+ UserAlbumNotesInfoSList + ", UserAlbumNotesNewContentTip="
				+ UserAlbumNotesNewContentTip + ", PageCount=" + PageCount
				+ ", RecordCount=" + RecordCount + ", Result=" + Result
				+ ", Msg=" + Msg + ", Know=" + Know + "]";
	}
}
