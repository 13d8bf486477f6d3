/*
 * Serializable pair of two strings, Context and Time, each with a plain getter and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class OrderTackEntity implements Serializable {

	/**
	 * This field is only a string and has no link to android.content.Context.
	 */
	private String Context;
	private String Time;

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}
}
