/*
 * Serializable holder for one SendMinute entry: an int value, its display name and an IsCheck int,
 * each reached only through plain getters and setters.
 */
package com.galmelio.redenvelope;

import java.io.Serializable;

public class RedBagSendMinuteDateEntity implements Serializable
{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = -96901120603261571L;
	
	private int SendMinute;
	private String SendMinuteName;
	private int IsCheck;
	/**
	 * Prints all three fields in one line, for logging or debugging.
	 */
	@Override
	public String toString() {
		return "RedBagSendMinuteDateEntity [SendMinute=" + SendMinute
				+ ", SendMinuteName=" + SendMinuteName + ", IsCheck="
				+ IsCheck + "]";
	}
	public int getSendMinute() {
		return SendMinute;
	}
	public void setSendMinute(int sendMinute) {
		SendMinute = sendMinute;
	}
	public String getSendMinuteName() {
		return SendMinuteName;
	}
	public void setSendMinuteName(String sendMinuteName) {
		SendMinuteName = sendMinuteName;
	}
	public int getIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}

}
