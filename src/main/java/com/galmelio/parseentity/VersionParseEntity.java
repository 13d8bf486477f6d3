/*
 * Holds a reply about a published version: a success flag, a message and one PublishVersion
 * object, each with a plain getter and setter.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.PublishVersion;

public class VersionParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until set.
	 */
	private PublishVersion Version;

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

	public PublishVersion getVersion() {
		return Version;
	}

	public void setVersion(PublishVersion version) {
		Version = version;
	}
}
