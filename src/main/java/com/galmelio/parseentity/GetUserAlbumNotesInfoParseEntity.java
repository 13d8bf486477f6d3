/*
 * Pairs an outcome flag and a message with one UserAlbumNotesInfoS object behind plain accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.UserAlbumNotesInfoS;

public class GetUserAlbumNotesInfoParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * The field shares its name with its type, so inside this class a qualified name such as
	 * UserAlbumNotesInfoS.x would resolve to the field first.
	 */
	private UserAlbumNotesInfoS UserAlbumNotesInfoS;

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

	public UserAlbumNotesInfoS getUserAlbumNotesInfoS() {
		return UserAlbumNotesInfoS;
	}

	public void setUserAlbumNotesInfoS(UserAlbumNotesInfoS userAlbumNotesInfoS) {
		UserAlbumNotesInfoS = userAlbumNotesInfoS;
	}
}
