/*
 * Gathers one merchant's profile into a serializable bean: its identity, category, logo, service
 * flags, opening hours, coordinates, address parts, distance and contact phone. Each value is
 * stored and returned exactly as given, with no parsing or checks, and toString prints all
 * eighteen fields.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 
 * @Comments 商家对象抽出来
 */
public class AppShopEntity implements Serializable {

	/**
	 * Fixed so that serialized instances keep the same version id when the class is recompiled.
	 * Changing the value makes Java deserialization reject data written under the old one.
	 */
	private static final long serialVersionUID = 897550539459876435L;
	private int AppShopId;//商家id	
	private String AppShopName;//商家名称	
	private int AppShopOrigin;//商家来源	
	private int MerId;//商家会员id（en：商家用户）	
	private String ShopClass;//商家分类	
	private String ImgLogoUrl;//商家图片路径	
	/**
	 * Both flags are 0 on a new instance, which by the field notes means the option is not
	 * supported until a setter changes it.
	 */
	private int CanSelf;//是否支持自提（en：0为不支持 1为支持）	
	private int CanCashOnDelivery;//是否支持货到付款（en：0为不支持 1为支持）	
	/**
	 * Opening hours are held as text and no format is enforced here, so comparing times requires
	 * parsing them first.
	 */
	private String STimeStart;//营业开始时间	
	private String STimeEnd;//营业结束时间	
	/**
	 * Coordinates are strings, so they must be parsed before any arithmetic. A null or blank value
	 * fails that parse.
	 */
	private String Latitude;//商家坐标(纬度）	
	private String Longitude;//商家坐标(经度）	
	private String Province;//省
	private String City;//市
	private String District;//区
	private String SematicDip;//地址
	/**
	 * Stays null when never set; nothing in this class derives it from Latitude and Longitude.
	 */
	private String Distance;//直线距离，如果有传入经度与纬度
	private String ServicePhone;//联系方式
	
	
	public String getServicePhone() {
		return ServicePhone;
	}
	public void setServicePhone(String servicePhone) {
		ServicePhone = servicePhone;
	}
	public int getAppShopId() {
		return AppShopId;
	}
	public void setAppShopId(int appShopId) {
		AppShopId = appShopId;
	}
	public String getAppShopName() {
		return AppShopName;
	}
	public void setAppShopName(String appShopName) {
		AppShopName = appShopName;
	}
	public int getAppShopOrigin() {
		return AppShopOrigin;
	}
	public void setAppShopOrigin(int appShopOrigin) {
		AppShopOrigin = appShopOrigin;
	}
	public int getMerId() {
		return MerId;
	}
	public void setMerId(int merId) {
		MerId = merId;
	}
	public String getShopClass() {
		return ShopClass;
	}
	public void setShopClass(String shopClass) {
		ShopClass = shopClass;
	}
	public String getImgLogoUrl() {
		return ImgLogoUrl;
	}
	public void setImgLogoUrl(String imgLogoUrl) {
		ImgLogoUrl = imgLogoUrl;
	}
	public int getCanSelf() {
		return CanSelf;
	}
	public void setCanSelf(int canSelf) {
		CanSelf = canSelf;
	}
	public int getCanCashOnDelivery() {
		return CanCashOnDelivery;
	}
	public void setCanCashOnDelivery(int canCashOnDelivery) {
		CanCashOnDelivery = canCashOnDelivery;
	}
	public String getSTimeStart() {
		return STimeStart;
	}
	public void setSTimeStart(String sTimeStart) {
		STimeStart = sTimeStart;
	}
	public String getSTimeEnd() {
		return STimeEnd;
	}
	public void setSTimeEnd(String sTimeEnd) {
		STimeEnd = sTimeEnd;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getDistrict() {
		return District;
	}
	public void setDistrict(String district) {
		District = district;
	}
	public String getSematicDip() {
		return SematicDip;
	}
	public void setSematicDip(String sematicDip) {
		SematicDip = sematicDip;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	/**
	 * Prints every field in declaration order, showing unset strings as null.
	 */
	@Override
	public String toString() {
		return "AppShopEntity [AppShopId=" + AppShopId + ", AppShopName="
				+ AppShopName + ", AppShopOrigin=" + AppShopOrigin
				+ ", MerId=" + MerId + ", ShopClass=" + ShopClass
				+ ", ImgLogoUrl=" + ImgLogoUrl + ", CanSelf=" + CanSelf
				+ ", CanCashOnDelivery=" + CanCashOnDelivery + ", STimeStart="
				+ STimeStart + ", STimeEnd=" + STimeEnd + ", Latitude="
				+ Latitude + ", Longitude=" + Longitude + ", Province="
				+ Province + ", City=" + City + ", District=" + District
				+ ", SematicDip=" + SematicDip + ", Distance=" + Distance
				+ ", ServicePhone=" + ServicePhone + "]";
	}
	
		
}
