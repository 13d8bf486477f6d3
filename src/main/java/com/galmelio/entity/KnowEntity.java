/*
 * Serializable bean of an id, title and content string, built empty or from all three values, with
 * plain accessors and a toString that prints every field.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 共识实体类	方法共识和商品共识都用这个类
 *
 */
public class KnowEntity implements Serializable {
	private static final long serialVersionUID = 2261584073518329645L;
	
	private String KnowId;
	private String KnowTitle;
	private String KnowContent;
	public KnowEntity() {
		super();
	}
	/**
	 * Assigns the three strings as given, with no null or empty checks.
	 */
	public KnowEntity(String knowId, String knowTitle, String knowContent) {
		super();
		KnowId = knowId;
		KnowTitle = knowTitle;
		KnowContent = knowContent;
	}
	public String getKnowId() {
		return KnowId;
	}
	public void setKnowId(String knowId) {
		KnowId = knowId;
	}
	public String getKnowTitle() {
		return KnowTitle;
	}
	public void setKnowTitle(String knowTitle) {
		KnowTitle = knowTitle;
	}
	public String getKnowContent() {
		return KnowContent;
	}
	public void setKnowContent(String knowContent) {
		KnowContent = knowContent;
	}
	/**
	 * Includes KnowContent in full, so a long content string makes the output long.
	 */
	@Override
	public String toString() {
		return "KnowEntity [KnowId=" + KnowId + ", KnowTitle=" + KnowTitle
				+ ", KnowContent=" + KnowContent + "]";
	}
}
