/*
 * Carries one freight setting together with the operator and shop it belongs to: province,
 * delivery charge, area code, shipping mode and the two identifiers, all as strings with no
 * checks. Unlike FreightDetailEntity it has no flag fields and does not implement Serializable.
 */
package com.galmelio.entity;

public class FreightEntity {

	private String Province;
	private String DeliveryMoney;
	private String AreaCode;
	private String Operator; //操作员ID
	private String AppShopID; 
	private String Shipping; //运输方式
	public FreightEntity() {
	}
	/**
	 * The argument order is province, money, area code, operator, shop ID, shipping, which differs
	 * from FreightDetailEntity's constructor; all six are strings, so swapped arguments still
	 * compile.
	 */
	public FreightEntity(String province, String deliveryMoney,
			String areaCode, String operator, String appShopID, String shipping) {
		super();
		Province = province;
		DeliveryMoney = deliveryMoney;
		AreaCode = areaCode;
		Operator = operator;
		AppShopID = appShopID;
		Shipping = shipping;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getDeliveryMoney() {
		return DeliveryMoney;
	}
	public void setDeliveryMoney(String deliveryMoney) {
		DeliveryMoney = deliveryMoney;
	}
	public String getAreaCode() {
		return AreaCode;
	}
	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}
	public String getAppShopID() {
		return AppShopID;
	}
	public void setAppShopID(String appShopID) {
		AppShopID = appShopID;
	}
	public String getShipping() {
		return Shipping;
	}
	public void setShipping(String shipping) {
		Shipping = shipping;
	}
	@Override
	public String toString() {
		return "FreightEntity [Province=" + Province + ", DeliveryMoney="
				+ DeliveryMoney + ", AreaCode=" + AreaCode + ", Operator="
				+ Operator + ", AppShopID=" + AppShopID + ", Shipping="
				+ Shipping + "]";
	}
	
	
	
}
