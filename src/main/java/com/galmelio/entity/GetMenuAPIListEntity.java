/*
 * Carries one menu item's text, icon, URL, class name, section number and new-content flag as a
 * plain serializable bean; every getter returns its field and every setter stores its argument
 * with no checks or conversion.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetMenuAPIListEntity implements Serializable{

	/**
	 * A fixed serialVersionUID lets serialized instances be read back after compatible edits;
	 * changing it makes previously serialized data fail to load.
	 */
	private static final long serialVersionUID = 5951660573118168201L;

	private String APIName;
	
	private String APIIntro;
	
	private String APIDisplayName;
	
	private String APIIcon;
	
	private String ClassName;
	
	private int ShowNew;//0:表示没有新内容，1:表示有新内容
	
	private String TipTxt;
	
	private int Section;
	
	private String APIUrl;
	
	public String getTipTxt() {
		return TipTxt;
	}

	public void setTipTxt(String tipTxt) {
		TipTxt = tipTxt;
	}

	
	public String getAPIName() {
		return APIName;
	}

	public void setAPIName(String aPIName) {
		APIName = aPIName;
	}

	public String getAPIIntro() {
		return APIIntro;
	}

	public void setAPIIntro(String aPIIntro) {
		APIIntro = aPIIntro;
	}
	
	public String getAPIDisplayName() {
		return APIDisplayName;
	}

	public void setAPIDisplayName(String aPIDisplayName) {
		APIDisplayName = aPIDisplayName;
	}

	public String getAPIIcon() {
		return APIIcon;
	}

	public void setAPIIcon(String aPIIcon) {
		APIIcon = aPIIcon;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	
	public int getShowNew() {
		return ShowNew;
	}

	/**
	 * Any int is accepted, so values other than 0 or 1 pass through unchanged.
	 */
	public void setShowNew(int showNew) {
		ShowNew = showNew;
	}

	
	public int getSection() {
		return Section;
	}

	public void setSection(int section) {
		Section = section;
	}

	public String getAPIUrl() {
		return APIUrl;
	}

	public void setAPIUrl(String aPIUrl) {
		APIUrl = aPIUrl;
	}

}
