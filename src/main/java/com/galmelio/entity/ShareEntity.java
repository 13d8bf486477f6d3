/*
 * Serializable bean for share content: link, tip, picture, remark and title strings, each stored
 * and returned unchanged.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID the runtime computes one from the class shape, so adding or
 * renaming a member breaks reading older serialized forms.
 */
public class ShareEntity implements Serializable{
	private String ShareUrl;
	private String ShareTip;
	private String SharePic;
	private String ShareSetRemark;
	private String ShareTitle;
	public String getSharePic() {
		return SharePic;
	}
	public void setSharePic(String sharePic) {
		SharePic = sharePic;
	}
	public String getShareTip() {
		return ShareTip;
	}
	public void setShareTip(String shareTip) {
		ShareTip = shareTip;
	}
	public String getShareUrl() {
		return ShareUrl;
	}
	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}
	public String getShareSetRemark() {
		return ShareSetRemark;
	}
	public void setShareSetRemark(String shareSetRemark) {
		ShareSetRemark = shareSetRemark;
	}
	public String getShareTitle() {
		return ShareTitle;
	}
	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}
}
