/*
 * Serializable holder of a time span split into day, hour, minute and second parts, each kept as a
 * string.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class DateProperty implements Serializable {

	/**
	 * String parts keep whatever formatting callers put in, such as a leading zero.
	 */
	private String Day;
	private String Hour;
	private String Min;
	private String Sec;

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

	public String getHour() {
		return Hour;
	}

	public void setHour(String hour) {
		Hour = hour;
	}

	public String getMin() {
		return Min;
	}

	public void setMin(String min) {
		Min = min;
	}

	public String getSec() {
		return Sec;
	}

	public void setSec(String sec) {
		Sec = sec;
	}
}
