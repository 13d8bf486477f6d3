/*
 * Carries a shop's location (coordinates, province, city, district and two address texts) in
 * public fields. The fields can be assigned directly or through the setters, and there are no
 * getters, so readers use the fields themselves.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class LocationEntity implements Serializable{
	private static final long serialVersionUID = -6489660925648529251L;
	/**
	 * Set by setShopId, whose name differs from the field's.
	 */
	public int AppShopId;     //商户ID
	/**纬度*/
	public String Latitude;   //纬度
	/**经度*/
	public String Longitude;  //经度
	/**省*/
	public String Province;   //省
	/**市*/
	public String City;  //市
	/**区域*/
	public String District;   //区域
	/**语义化地址描述 */
	public String SematicDip;   //语义化地址描述 
	/**格式化地址*/
	public String FormattedAddress; //格式化地址
	/**
	 * The int argument goes straight into AppShopId.
	 */
	public void setShopId(int ShopId){
		this.AppShopId = ShopId;
	}
	public void setLatitude(String Latitude){
		this.Latitude = Latitude;
	}
	public void setLongitude(String Longitude){
		this.Longitude = Longitude;
	}
	public void setProvince(String Province){
		this.Province = Province;
	}
	public void setCity(String City){
		this.City = City;
	}
	public void setDistrict(String District){
		this.District = District;
	}
	public void setSematicDip(String SematicDip){
		this.SematicDip = SematicDip;
	}
	public void setFormattedAddress(String FormattedAddress){
		this.FormattedAddress = FormattedAddress;
	}
	/**
	 * Lists every field, with AppShopId first and FormattedAddress last.
	 */
	@Override
	public String toString() {
		return "LocationEntity [AppShopId=" + AppShopId + ", Latitude="
				+ Latitude + ", Longitude=" + Longitude + ", Province="
				+ Province + ", City=" + City + ", District=" + District
				+ ", SematicDip=" + SematicDip + ", FormattedAddress="
				+ FormattedAddress + "]";
	}
	
	
}
