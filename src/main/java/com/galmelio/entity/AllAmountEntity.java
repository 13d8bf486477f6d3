/*
 * Holds one share task's summary as five String fields: amount, picture, task name, task count and
 * task id. Each is read and written through a plain getter and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AllAmountEntity implements Serializable{
	
	private String ShareAmount;
	
	private String SharePic;
	
	private String ShareTaskName;
	
	/**
	 * The count is text, not a number, so totals or comparisons need parsing by the caller, and an
	 * unset count reads null.
	 */
	private String TaskCount;
	
	private String ShareTaskId;

	public String getShareAmount() {
		return ShareAmount;
	}

	public void setShareAmount(String shareAmount) {
		ShareAmount = shareAmount;
	}

	public String getSharePic() {
		return SharePic;
	}

	public void setSharePic(String sharePic) {
		SharePic = sharePic;
	}

	public String getShareTaskName() {
		return ShareTaskName;
	}

	public void setShareTaskName(String shareTaskName) {
		ShareTaskName = shareTaskName;
	}

	public String getTaskCount() {
		return TaskCount;
	}

	public void setTaskCount(String taskCount) {
		TaskCount = taskCount;
	}

	public String getShareTaskId() {
		return ShareTaskId;
	}

	public void setShareTaskId(String shareTaskId) {
		ShareTaskId = shareTaskId;
	}

}
