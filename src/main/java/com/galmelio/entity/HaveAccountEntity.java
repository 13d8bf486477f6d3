/*
 * Serializable bean of three strings, SetCaption, SetContent and SetId, with plain getters and
 * setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM derives one from the class, so adding or removing
 * fields changes it.
 */
public class HaveAccountEntity implements Serializable{

	private String SetCaption;
	private String SetContent;
	private String SetId;

	public String getSetCaption() {
		return SetCaption;
	}

	public void setSetCaption(String setCaption) {
		SetCaption = setCaption;
	}

	public String getSetContent() {
		return SetContent;
	}

	public void setSetContent(String setContent) {
		SetContent = setContent;
	}

	public String getSetId() {
		return SetId;
	}

	public void setSetId(String setId) {
		SetId = setId;
	}

}
