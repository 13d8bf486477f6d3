/*
 * Holds a store's area details: province, country, town, area code, town code, town name and area
 * type ID. Each getter carries a fastjson @JSONField name, so the JSON keys keep the capitalized
 * field names. The class holds values only and computes nothing.
 */
package com.galmelio.parseentity;

import com.alibaba.fastjson.annotation.JSONField;

public class UpdateStoreAreaAllInfoParseEntity extends BaseParseentity {

	private String Province;
	private String Country;
	private String Town;
	private String AreaCode;
	private String TownCode;
	private String TownName;
	private String AreaTypeId;
	/**
	 * Leaves all fields null; the other constructor takes the values in field order.
	 */
	public UpdateStoreAreaAllInfoParseEntity(){}
	
	/**
	 * The parameters share the fields' names, so the this. prefix is needed. Without it, each
	 * assignment would write the parameter back to itself and leave the field null.
	 */
	public UpdateStoreAreaAllInfoParseEntity(String Province, String Country, String Town, String AreaCode, String TownCode, String TownName, String AreaTypeId) {
		this.Province = Province;
		this.Country = Country;
		this.Town = Town;
		this.AreaCode = AreaCode;
		this.TownCode = TownCode;
		this.TownName = TownName;
		this.AreaTypeId = AreaTypeId;
	}
	/**
	 * Without an explicit name, fastjson derives the key from the getter and would give province
	 * instead of Province. Removing any one of these annotations changes that key in the output.
	 */
	@JSONField(name = "Province")
	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	@JSONField(name = "Country")
	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	@JSONField(name = "Town")
	public String getTown() {
		return Town;
	}

	public void setTown(String town) {
		Town = town;
	}
	
	@JSONField(name = "AreaCode")
	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}


	@JSONField(name = "TownCode")
	public String getTownCode() {
		return TownCode;
	}

	public void setTownCode(String townCode) {
		TownCode = townCode;
	}

	@JSONField(name = "TownName")
	public String getTownName() {
		return TownName;
	}

	public void setTownName(String townName) {
		TownName = townName;
	}

	@JSONField(name = "AreaTypeId")
	public String getAreaTypeId() {
		return AreaTypeId;
	}

	public void setAreaTypeId(String areaTypeId) {
		AreaTypeId = areaTypeId;
	}

	@Override
	public String toString() {
		return "UpdateStoreAreaAllInfoParseEntity [Province=" + Province + ", Country=" + Country + ", Town="
				+ Town + ", AreaCode=" + AreaCode + ", TownCode=" + TownCode + ", TownName=" + TownName
				+ ", AreaTypeId=" + AreaTypeId + "]";
	}
	
}
