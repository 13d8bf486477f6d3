/*
 * Groups an activity's result data: a key, an int state, reminder and notice text, a topic, a set
 * time and a list of ProductGroupList entries. It has only accessors and a toString for logging.
 */
package com.galmelio.entity;

import java.util.ArrayList;

public class ProductData {
	
    /**
     * DateProperty is returned by getSetTime and set by setSetTime without any conversion.
     */
    private DateProperty setTime;//返回SetTime
    
    
    private String Key;//推荐Key;
	private int ActState;
	private String ReminderText;
	private String NoticeTime;
	private String Topic;
	/**
	 * Stays null until setGroupList is called; the setter stores the list it is given, not a copy.
	 */
	private ArrayList<ProductGroupList> GroupList;
	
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

	public DateProperty getSetTime() {
		return setTime;
	}
	public void setSetTime(DateProperty setTime) {
		this.setTime = setTime;
	}

	/**
	 * Builds its text by concatenation: setTime and each GroupList entry are printed through their
	 * own toString, and a null field prints as "null".
	 */
	@Override
	public String toString() {
		return "ProductData [Key=" + Key + ", ActState=" + ActState + ", ReminderText=" + ReminderText + ", NoticeTime=" + NoticeTime + ", Topic=" + Topic + ", setTime="
				+ setTime + ", GroupList=" + GroupList + "]";
	}
	
}
