/*
 * Holds a parsed shop profile: contact email, shop and merchant identifiers, name, address parts,
 * area code and the Result and Msg status. It is a plain bean with independent getters and
 * setters, and toString builds a one-line summary for logging.
 */
package com.galmelio.parseentity;

public class MyWeiShopShowEntity extends BaseParseentity {

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	/**
	 * MerId and AppShopOrigin are ints, so they read 0 when the response omits them, and a stored
	 * 0 cannot be told apart from a missing value.
	 */
	public int getMerId() {
		return MerId;
	}

	public void setMerId(int merId) {
		MerId = merId;
	}

	public int getAppShopOrigin() {
		return AppShopOrigin;
	}

	public void setAppShopOrigin(int appShopOrigin) {
		AppShopOrigin = appShopOrigin;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getShopAddress() {
		return ShopAddress;
	}

	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}

	/**
	 * Province, Country and Town are kept as separate Strings, and this class never combines them
	 * with ShopAddress.
	 */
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

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	private String Email;
	private String AppShopId;
	private int MerId;
	private int AppShopOrigin;
	private String Name;
	private String ShopAddress;
	private String Province;
	private String Country;
	private String Town;
	private String AreaCode;
	private boolean Result;
	private String Msg;

	/**
	 * The summary lists every field except Email, so logged output never shows the email address.
	 */
	@Override
	public String toString() {
		return "MyWeiShopShowEntity [AppShopId=" + AppShopId + ", MerId="
				+ MerId + ", AppShopOrigin=" + AppShopOrigin + ", Name=" + Name
				+ ", ShopAddress=" + ShopAddress + ", Province=" + Province
				+ ", Country=" + Country + ", Town=" + Town + ", AreaCode="
				+ AreaCode + ", Result=" + Result + ", Msg=" + Msg + "]";
	}


}
