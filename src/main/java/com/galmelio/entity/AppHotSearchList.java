/*
 * Carries one hot-search keyword string through a single getter and setter.
 */
package com.galmelio.entity;

public class AppHotSearchList {
	
	private String KeyWord;

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

}
