/*
 * Serializable bean holding one help text string and one help URL string, each with a plain getter
 * and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class HelpEntity implements Serializable{

	private static final long serialVersionUID = 5760328943566783200L;

	/**
	 * HelpTxt : 帮助下面的内容介绍集合 HelpUrl:帮助下面的内容图片地址集合
	 */
	private String HelpTxt;
	/**
	 * Each field holds one String; nothing here splits it into parts.
	 */
	private String HelpUrl;
	public String getHelpTxt() {
		return HelpTxt;
	}
	public void setHelpTxt(String helpTxt) {
		HelpTxt = helpTxt;
	}
	public String getHelpUrl() {
		return HelpUrl;
	}
	public void setHelpUrl(String helpUrl) {
		HelpUrl = helpUrl;
	}
	
	
}
