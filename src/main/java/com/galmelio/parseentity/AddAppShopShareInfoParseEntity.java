/*
 * Carries the details of one shop share action as a plain bean: activity, product, numeric and
 * text shop identities, unit type, device and share channel. It is filled either all at once by
 * the eleven-argument constructor or field by field through the setters. Every getter and setter
 * carries a fastjson @JSONField that pins the JSON key to the capitalized field name, so both
 * writing and reading JSON use keys such as "ActId" rather than names derived from the accessor.
 * toString lists all eleven fields.
 */
package com.galmelio.parseentity;

import com.alibaba.fastjson.annotation.JSONField;

public class AddAppShopShareInfoParseEntity extends BaseParseentity{

	/**
	 * Assigns each argument straight to its field. ActId, ActlType and AppShopId are primitives
	 * and cannot be null, while the String fields keep whatever reference is passed, including
	 * null.
	 */
	public AddAppShopShareInfoParseEntity(int actId, int actlType,
			String productId, String productName, String picAddress,
			int appShopId, String appShopIdShare, String appShopNameShare,
			String unitType, String deviceUUID,String shareChannel) {
		super();
		ActId = actId;
		ActlType = actlType;
		ProductId = productId;
		ProductName = productName;
		PicAddress = picAddress;
		AppShopId = appShopId;
		AppShopIdShare = appShopIdShare;
		AppShopNameShare = appShopNameShare;
		UnitType = unitType;
		DeviceUUID = deviceUUID;
		ShareChannel = shareChannel;
	}
	
    
	
	/**
	 * Leaves the ints at 0 and the Strings null, so a JSON mapper can create the bean first and
	 * then fill it through the annotated setters.
	 */
	public AddAppShopShareInfoParseEntity() {
		super();
	}



	private int ActId;
	private int ActlType;
	private String ProductId;
	private String ProductName;
	private String PicAddress;
	/**
	 * The numeric shop id is a separate key from the text AppShopIdShare, and nothing in this
	 * class keeps the two in step.
	 */
	private int AppShopId;
	private String AppShopIdShare;
	private String AppShopNameShare;
	private String UnitType;
	private String DeviceUUID;
	private String ShareChannel;
	/**
	 * The same name on the getter and the setter keeps output and parsing symmetric. Renaming a
	 * field does not change its JSON key; only editing these annotations does.
	 */
	@JSONField(name="ActId")
	public int getActId() {
		return ActId;
	}
	@JSONField(name="ActId")
	public void setActId(int actId) {
		ActId = actId;
	}
	@JSONField(name="ActlType")
	public int getActlType() {
		return ActlType;
	}
	@JSONField(name="ActlType")
	public void setActlType(int actlType) {
		ActlType = actlType;
	}
	@JSONField(name="ProductId")
	public String getProductId() {
		return ProductId;
	}
	@JSONField(name="ProductId")
	public void setProductId(String productId) {
		ProductId = productId;
	}
	@JSONField(name="ProductName")
	public String getProductName() {
		return ProductName;
	}
	@JSONField(name="ProductName")
	public void setProductName(String productName) {
		ProductName = productName;
	}
	@JSONField(name="PicAddress")
	public String getPicAddress() {
		return PicAddress;
	}
	@JSONField(name="PicAddress")
	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}
	@JSONField(name="AppShopId")
	public int getAppShopId() {
		return AppShopId;
	}
	@JSONField(name="AppShopId")
	public void setAppShopId(int appShopId) {
		AppShopId = appShopId;
	}
	@JSONField(name="AppShopIdShare")
	public String getAppShopIdShare() {
		return AppShopIdShare;
	}
	@JSONField(name="AppShopIdShare")
	public void setAppShopIdShare(String appShopIdShare) {
		AppShopIdShare = appShopIdShare;
	}
	@JSONField(name="AppShopNameShare")
	public String getAppShopNameShare() {
		return AppShopNameShare;
	}
	@JSONField(name="AppShopNameShare")
	public void setAppShopNameShare(String appShopNameShare) {
		AppShopNameShare = appShopNameShare;
	}
	@JSONField(name="UnitType")
	public String getUnitType() {
		return UnitType;
	}
	@JSONField(name="UnitType")
	public void setUnitType(String unitType) {
		UnitType = unitType;
	}
	@JSONField(name="DeviceUUID")
	public String getDeviceUUID() {
		return DeviceUUID;
	}
	@JSONField(name="DeviceUUID")
    public void setDeviceUUID(String deviceUUID) {
		DeviceUUID = deviceUUID;
	}
	@JSONField(name="ShareChannel")
	public String getShareChannel() {
		return ShareChannel;
	}
    @JSONField(name="ShareChannel")
	public void setShareChannel(String shareChannel) {
		ShareChannel = shareChannel;
	}
	/**
	 * String concatenation turns unset Strings into the text null, so a missing value prints as
	 * ProductId=null instead of being left out.
	 */
	@Override
	public String toString() {
		return "AddAppShopShareInfoParseEntity [ActId=" + ActId
				+ ", ActlType=" + ActlType + ", ProductId=" + ProductId
				+ ", ProductName=" + ProductName + ", PicAddress=" + PicAddress
				+ ", AppShopId=" + AppShopId + ", AppShopIdShare="
				+ AppShopIdShare + ", AppShopNameShare=" + AppShopNameShare
				+ ", UnitType=" + UnitType + ", DeviceUUID=" + DeviceUUID +", ShareChannel=" + ShareChannel
				+ "]";
	}
	
}
