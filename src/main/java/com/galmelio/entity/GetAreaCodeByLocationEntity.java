/*
 * Collects a member's location: member ID, latitude and longitude as text, province, city,
 * district, SematicDip and a formatted address. The fields are public and have setters but no
 * getters, so callers read them directly. A setter call and a direct field write change the same
 * value.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetAreaCodeByLocationEntity implements Serializable {
	private static final long serialVersionUID = 6075423118605552953L;

	public String MemberId;
	/**
	 * Coordinates are strings, so their format and range are not checked here.
	 */
	public String Latitude;
	public String Longitude;
	public String Province;
	public String City;
	public String District;
	public String SematicDip;
	public String FormattedAddress;

	@Override
	public String toString() {
		return "GetAreaCodeByLocationEntity [MemberId=" + MemberId
				+ ", Latitude=" + Latitude + ", Longitude=" + Longitude
				+ ", Province=" + Province + ", City=" + City + ", District="
				+ District + ", SematicDip=" + SematicDip
				+ ", FormattedAddress=" + FormattedAddress + "]";
	}

	public void setMemberId(String memberId) {
		this.MemberId = memberId;
	}

	public void setLatitude(String latitude) {
		this.Latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.Longitude = longitude;
	}

	public void setProvince(String province) {
		this.Province = province;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public void setDistrict(String district) {
		this.District = district;
	}

	public void setSematicDip(String sematicDip) {
		this.SematicDip = sematicDip;
	}

	public void setFormattedAddress(String formattedAddress) {
		this.FormattedAddress = formattedAddress;
	}

}
