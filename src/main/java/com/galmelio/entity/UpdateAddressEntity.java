/*
 * Serializable holder of eight string fields: an id, a name, an email, a province, a country, a
 * town, an area code and an address. It has only the default constructor and does no validation.
 * Each field stays null until its setter runs.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class UpdateAddressEntity implements Serializable {

	/**
	 * MerId is carried as an opaque string, and nothing here checks its format.
	 */
	private String MerId;
	private String Name;
	private String Email;
	private String Province;
	private String Country;
	private String Town;
	private String AreaCode;
	private String Address;

	public String getMerId() {
		return MerId;
	}

	public void setMerId(String merId) {
		MerId = merId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getTown() {
		return Town;
	}

	public void setTown(String town) {
		Town = town;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
