/*
 * Reads stored login, shop and location values from a SharedPreferences file, plus device and
 * version details. Every getter reads its preference afresh, so values written after construction
 * are seen. Missing string keys yield an empty string and missing int keys yield 0. Both fields
 * are built at construction, which needs BaseApplication's instance to exist.
 */
package com.galmelio.utils;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 获取本地信息（登录信息）
 * 
 */
public class LocalConfig {

	SharedPreferences defaltPreference = CommonUtil
			.LocalSharedPreferences(BaseApplication
					.getInstance());
	DeviceCheck DeviceCheck = new DeviceCheck(BaseApplication.getInstance().getApplicationContext());
	
	public String  GetAPIKey() {
		String APIKey = defaltPreference.getString("APIKey","");
		return APIKey;
	}

	public String  GetAPISecret() {
		String APISecret = defaltPreference.getString("APISecret","");
		return APISecret;
	}
	
	public String  GetShopNo() {
		String ShopNo = defaltPreference.getString("ShopNo","");
		return ShopNo;
	}
	
	public String  GetShopName() {
		String ShopName = defaltPreference.getString("ShopName","");
		return ShopName;
	}
	
	public String  GetAreaCode() {
		String AreaCode = defaltPreference.getString("AreaCode","");
		return AreaCode;
	}
	
	public String  GetProvince() {
		String Province = defaltPreference.getString("Province","");
		return Province;
	}
	
	public String  GetCountry() {
		String Country = defaltPreference.getString("Country","");
		return Country;
	}
	
	public String  GetTown() {
		String Town = defaltPreference.getString("Town","");
		return Town;
	}
	
	public String  GetAddress() {
		String Address = defaltPreference.getString("Address","");
		return Address;
	}
	
	public String  GetMophileNo() {
		String MophileNo = defaltPreference.getString("MophileNo","");
		return MophileNo;
	}
	
	/**
	 * Masks the characters at positions 4 to 7 of a value at least 11 characters long: 13812345678
	 * becomes 138****5678. Characters past the eleventh are dropped. Shorter values, including the
	 * empty default, come back as stored.
	 */
	public String  GetHideMophileNo() {
		String MophileNo = defaltPreference.getString("MophileNo","");
		if (MophileNo.length() >= 11) {
			MophileNo = MophileNo.substring(0, 3) + "****"
					+ MophileNo.substring(7, 11);
		}
		return MophileNo;
	}
	
	public String  GetName() {
		String Name = defaltPreference.getString("Name","");
		return Name;
	}
	
	public String  GetShopFlag() {
		String ShopFlag = defaltPreference.getString("ShopFlag","");
		return ShopFlag;
	}
	
	/**
	 * Reads the key "passWord", not "psd".
	 */
	public String  Getpsd() {
		String psd = defaltPreference.getString("passWord", "");
		return psd;
	}
	
	public String  GetAlias() {
		String Alias = defaltPreference.getString("Alias","");
		return Alias;
	}
	
	public String  GetTags() {
		String Tags = defaltPreference.getString("Tags","");
		return Tags;
	}
	
	public String  getSessionId() {
		String SessionId = defaltPreference.getString("sessionid","");
		return SessionId;
	}
	
	public int  getWebShopId() {
		int WebShopId = defaltPreference.getInt("WebShopId",0);
		return WebShopId;
	}
	
	public int  getRegFlag() {
		int RegFlag = defaltPreference.getInt("RegFlag",0);
		return RegFlag;
	}
	
	public int  getOnLineState() {
		int OnLineState = defaltPreference.getInt("OnLineState",0);
		return OnLineState;
	}
	
	public String  getQQNo() {
		String QQNo = defaltPreference.getString("QQNo","");
		return QQNo;
	}
	
	public String  getAppShopId() {
		String AppShopId = defaltPreference.getString("AppShopId","");
		return AppShopId;
	}
	
	public String  getAppShopName() {
		String AppShopName = defaltPreference.getString("AppShopName","");
		return AppShopName;
	}
	
	public String  getImgLogoUrl() {
		String ImgLogoUrl = defaltPreference.getString("ImgLogoUrl","");
		return ImgLogoUrl;
	}
	
	public String  getLatitude() {
		String value = defaltPreference.getString("Latitude","");
		return value;
	}
	
	public String  getLongitude() {
		String value = defaltPreference.getString("Longitude","");
		return value;
	}
	
	/**
	 * Delegates to the DeviceCheck built when this object was constructed.
	 */
	public String getDeviceNo(){
		return DeviceCheck.GetDeviceNum();
	}

	public String getSystemVersion(){
		return DeviceCheck.GetSoftVersion();
	}
	
	/**
	 * Reads the installed package's versionName. If the lookup throws NameNotFoundException, it
	 * falls back to "0.0".
	 */
	public String getAppVersion(){
		try {
			return BaseApplication.getInstance().getPackageManager().
					getPackageInfo(BaseApplication.getInstance().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "0.0";
	}
	
	public String getSupplyUserId() {
		return defaltPreference.getString("SupplyUserId", "");
	}
}
