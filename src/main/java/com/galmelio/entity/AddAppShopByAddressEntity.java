/*
 * Collects the request parameters for adding a shop by address in nine public String fields.
 * Callers fill them directly or through the setters, and read them straight from the fields
 * because the class has no getters.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 请求参数
 */
public class AddAppShopByAddressEntity implements Serializable{


	/**
	 * Joins every field in declaration order into one line of text, so a field never set shows as
	 * "null", for example "ShopName=null, Province=null, ...".
	 */
	@Override
	public String toString() {
		return "AddAppShopByAddressEntity [ShopName=" + ShopName
				+ ", Province=" + Province + ", City=" + City + ", Town="
				+ Town + ", Areacode=" + Areacode + ", Address=" + Address
				+ ", Password=" + Password + ", Mobile=" + Mobile + ", LogUrl="
				+ LogUrl + "]";
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setTown(String town) {
		Town = town;
	}

	public void setAreacode(String areacode) {
		Areacode = areacode;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setLogUrl(String logUrl) {
		LogUrl = logUrl;
	}

	private static final long serialVersionUID = -918653056133553101L;
	
	//店名称
	public String ShopName;
	//省
	public String Province;
	//市
	public String City;
	//区
	public String Town;
	//区域编码
	public String Areacode;
	//地址
	public String Address;
	//账户密码
	public String Password;
	//手机号码
	public String Mobile;
	//图片地址
	public String LogUrl;
}
