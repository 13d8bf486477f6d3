/*
 * Holds an outcome flag, a message and a list of GetUserAlbumNotesHotLabelInfoListEntity, each
 * passed through its accessor unchanged.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetUserAlbumNotesHotLabelInfoListEntity;

import java.util.List;

public class GetUserAlbumNotesHotLabelInfoListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * The capital S before List is part of the field and accessor names, so any rename must keep
	 * all three in step.
	 */
	private List<GetUserAlbumNotesHotLabelInfoListEntity> UserAlbumNotesHotLabelInfoSList;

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

	public List<GetUserAlbumNotesHotLabelInfoListEntity> getUserAlbumNotesHotLabelInfoSList() {
		return UserAlbumNotesHotLabelInfoSList;
	}

	public void setUserAlbumNotesHotLabelInfoSList(List<GetUserAlbumNotesHotLabelInfoListEntity> userAlbumNotesHotLabelInfoSList) {
		UserAlbumNotesHotLabelInfoSList = userAlbumNotesHotLabelInfoSList;
	}
}
