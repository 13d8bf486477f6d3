// Stand-in for the Baidu location SDK (com.baidu.location): the SDK is not served here and needs a device
// and Baidu's location service.
package com.baidu.location;

public class BDLocation {

	// Failure codes: no GPS, wifi or cell data to locate by, and a network error.
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String province;
	private final String city;
	private final String district;
	private final String addrStr;

	// Made by whoever hands a fix to LocationClient.setTestLocation.
	public BDLocation(int locType, double latitude, double longitude, float radius, String province,
			String city, String district, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
		this.city = city;
		this.district = district;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
