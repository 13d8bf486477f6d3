/*
 * Serializable record of a town: its code, its name and a default flag, all kept as strings.
 * Values arrive either through the three-argument constructor or through the no-argument
 * constructor followed by the setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class TownInfoEntity implements Serializable {

	private String TownCode;
	private String TownName;
	/**
	 * The flag is a String, not a boolean, and nothing here limits which values it may hold.
	 */
	private String IsDefault;

	public TownInfoEntity() {
	}

	public TownInfoEntity(String townCode, String townName, String isDefault) {
		TownCode = townCode;
		TownName = townName;
		IsDefault = isDefault;
	}

	public String getTownCode() {
		return TownCode;
	}

	public void setTownCode(String townCode) {
		TownCode = townCode;
	}

	public String getTownName() {
		return TownName;
	}

	public void setTownName(String townName) {
		TownName = townName;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
}
