/*
 * Serializable name/value pair of strings with plain getters and setters. Both are null until set.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GroupListEntity implements Serializable {

	private String Name;
	private String Val;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getVal() {
		return Val;
	}

	public void setVal(String val) {
		Val = val;
	}
}
