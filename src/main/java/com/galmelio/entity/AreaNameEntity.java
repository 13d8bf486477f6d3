/*
 * Serializable area record pairing a numeric AreaCode with its name and an Available flag.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AreaNameEntity implements Serializable {

	/**
	 * AreaCode is an int here, while AddUserAlbumNotesInfoEntity keeps AreaCode as a string, so
	 * moving a value between them needs String.valueOf or parsing.
	 */
	private int AreaCode;
	private String AreaName;
	private boolean Available;

	public int getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(int areaCode) {
		AreaCode = areaCode;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public boolean isAvailable() {
		return Available;
	}

	public void setAvailable(boolean available) {
		Available = available;
	}
}
