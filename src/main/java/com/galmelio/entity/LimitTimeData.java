/*
 * Holds one time-limited activity record, carrying a key, an integer state, reminder and notice
 * text, a topic, a list of product groups and a set-time value. Callers fill it through the
 * setters and read it back through the getters, and it can be serialized as a whole.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LimitTimeData implements Serializable{
	/**
	 * Fixed stream identifier, so serialized instances stay readable after field changes that keep
	 * compatibility.
	 */
	private static final long serialVersionUID = -2901573413689438606L;
	private String Key;      //标示
	private int ActState;    //状态
	private String ReminderText;
	private String NoticeTime;
	private String Topic; //主题
	/**
	 * The getter and setter hand over this list reference itself, so changes made through either
	 * one are seen by every holder.
	 */
	private ArrayList<ProductGroupList> GroupList;
	/**
	 * Set and read only through its own accessors, and left out of toString.
	 */
	private DateProperty setTime;

	public DateProperty getSetTime() {
		return setTime;
	}
	public void setSetTime(DateProperty setTime) {
		this.setTime = setTime;
	}

	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public int getActState() {
		return ActState;
	}
	public void setActState(int actState) {
		ActState = actState;
	}
	public String getReminderText() {
		return ReminderText;
	}
	public void setReminderText(String reminderText) {
		ReminderText = reminderText;
	}
	public String getNoticeTime() {
		return NoticeTime;
	}
	public void setNoticeTime(String noticeTime) {
		NoticeTime = noticeTime;
	}
	public String getTopic() {
		return Topic;
	}
	public void setTopic(String topic) {
		Topic = topic;
	}
	public ArrayList<ProductGroupList> getGroupList() {
		return GroupList;
	}
	public void setGroupList(ArrayList<ProductGroupList> groupList) {
		GroupList = groupList;
	}

	/**
	 * Concatenates the fields in declaration order, except setTime; GroupList prints through the
	 * list's own toString.
	 */
	@Override
	public String toString() {
		return "LimitTimeData [Key=" + Key + ", ActState=" + ActState
				+ ", ReminderText=" + ReminderText + ", NoticeTime="
				+ NoticeTime + ", Topic=" + Topic + ", GroupList=" + GroupList
				+ "]";
	}
	
}
