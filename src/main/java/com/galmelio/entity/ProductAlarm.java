package com.galmelio.entity;

import java.io.Serializable;

/**
 * Serializable record of a reminder set on a product. Every time value is kept as a plain string
 * and is never parsed or compared in this class.
 */
public class ProductAlarm implements Serializable {
	
    private String ProductId; //商品ID  
    private String AlarmTime; //提醒时间
    /**
     * An int rather than a boolean. The setter accepts any value, and an unset flag reads as 0.
     */
    private int RemindFlag; //是否提醒
    /**
     * Defaults to 0 when the setter is never called, so 0 cannot be told apart from "no activity
     * set".
     */
    private int ActId;
    private String NoteText;
    private String SetTime; //设置时间
    private String BeginTime; //开始抢购时间
    /**
	 * @return the productId
	 */
	public String getProductId() {
		return ProductId;
	}
	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		ProductId = productId;
	}
	/**
	 * @return the alarmTime
	 */
	public String getAlarmTime() {
		return AlarmTime;
	}
	/**
	 * @param alarmTime the alarmTime to set
	 */
	public void setAlarmTime(String alarmTime) {
		AlarmTime = alarmTime;
	}
	/**
	 * @return the remindFlag
	 */
	public int getRemindFlag() {
		return RemindFlag;
	}
	/**
	 * @param remindFlag the remindFlag to set
	 */
	public void setRemindFlag(int remindFlag) {
		RemindFlag = remindFlag;
	}
	/**
	 * @return the actId
	 */
	public int getActId() {
		return ActId;
	}
	/**
	 * @param actId the actId to set
	 */
	public void setActId(int actId) {
		ActId = actId;
	}
	/**
	 * @return the noteText
	 */
	public String getNoteText() {
		return NoteText;
	}
	/**
	 * @param noteText the noteText to set
	 */
	public void setNoteText(String noteText) {
		NoteText = noteText;
	}
	/**
	 * @return the setTime
	 */
	public String getSetTime() {
		return SetTime;
	}
	/**
	 * @param setTime the setTime to set
	 */
	public void setSetTime(String setTime) {
		SetTime = setTime;
	}
	/**
	 * @return the beginTime
	 */
	public String getBeginTime() {
		return BeginTime;
	}
	/**
	 * @param beginTime the beginTime to set
	 */
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	
}
