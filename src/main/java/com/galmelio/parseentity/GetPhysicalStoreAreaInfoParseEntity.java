/*
 * Extends GetTownInfoByAreaCodeParseEntity with four area strings and a list of
 * TownTypeInfoEntity, so an instance carries both the inherited members and these.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.TownTypeInfoEntity;

import java.util.List;

public class GetPhysicalStoreAreaInfoParseEntity extends GetTownInfoByAreaCodeParseEntity {

	/**
	 * Stored as given, with no format check.
	 */
	private String AreaCode;
	private String Province;
	private String City;
	private String Town;
	/**
	 * The lower-case t in Areatypelist is mirrored in getAreatypelist and setAreatypelist, so a
	 * rename must change all three.
	 */
	private List<TownTypeInfoEntity> Areatypelist;

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getTown() {
		return Town;
	}

	public void setTown(String town) {
		Town = town;
	}

	public List<TownTypeInfoEntity> getAreatypelist() {
		return Areatypelist;
	}

	public void setAreatypelist(List<TownTypeInfoEntity> areatypelist) {
		Areatypelist = areatypelist;
	}
}
