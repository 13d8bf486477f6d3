/*
 * Serializable release record: an int version number, an IsMustup int, the release text and an
 * AppUrl string.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class PublishVersion implements Serializable {

	/**
	 * Version is an int, so comparisons between releases are numeric rather than textual.
	 */
	private int Version;
	/**
	 * IsMustup is stored as an int, not a boolean.
	 */
	private int IsMustup;
	private String VersionContent;
	private String AppUrl;

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public int getIsMustup() {
		return IsMustup;
	}

	public void setIsMustup(int isMustup) {
		IsMustup = isMustup;
	}

	public String getVersionContent() {
		return VersionContent;
	}

	public void setVersionContent(String versionContent) {
		VersionContent = versionContent;
	}

	public String getAppUrl() {
		return AppUrl;
	}

	public void setAppUrl(String appUrl) {
		AppUrl = appUrl;
	}
}
