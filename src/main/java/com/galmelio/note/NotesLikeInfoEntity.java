/*
 * Serializable holder for one head-image URL string, with a single getter and setter.
 */
package com.galmelio.note;

import java.io.Serializable;

public class NotesLikeInfoEntity implements Serializable {

	private String ImgHeadUrl;

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}
}
