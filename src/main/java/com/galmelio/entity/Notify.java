/*
 * Holds one notice: id, title, start and end times, body text, image URL and tag name, on top of
 * what it inherits from BaseParseentity. NotifyDataBase extends it with per-shop fields.
 */
package com.galmelio.entity;

import com.galmelio.parseentity.BaseParseentity;

public class Notify extends BaseParseentity {

	private static final long serialVersionUID = -9028322368384314482L;

	private int NotifiID;
	private String NotifiTitle;
	/**
	 * Times are kept as strings; nothing here parses them or checks that BeginTime comes before
	 * EndTime.
	 */
	private String BeginTime;
	private String EndTime;
	private String NotifiText;
	private String ImgUrl;
	private String TagName;

	public int getNotifiID() {
		return NotifiID;
	}

	public void setNotifiID(int notifiID) {
		NotifiID = notifiID;
	}

	public String getNotifiTitle() {
		return NotifiTitle;
	}

	public void setNotifiTitle(String notifiTitle) {
		NotifiTitle = notifiTitle;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getNotifiText() {
		return NotifiText;
	}

	public void setNotifiText(String notifiText) {
		NotifiText = notifiText;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getTagName() {
		return TagName;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

	/**
	 * Leaves out ImgUrl and TagName; NotifyDataBase embeds this text inside its own toString.
	 */
	@Override
	public String toString() {
		return "Notify [NotifiID=" + NotifiID + ", NotifiTitle="
				+ NotifiTitle + ", BeginTime=" + BeginTime + ", EndTime="
				+ EndTime + ", NotifiText=" + NotifiText + "]";
	}
}
