/*
 * Serializable bean holding the title, link, text and picture link used for a share, with plain
 * accessors.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one and any member change alters it.
 */
public class ShareInfoEntity implements Serializable {

	private String ShareTitle;
	private String ShareUrl;
	private String ShareWords;
	private String PicUrl;

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public String getShareWords() {
		return ShareWords;
	}

	public void setShareWords(String shareWords) {
		ShareWords = shareWords;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
}
