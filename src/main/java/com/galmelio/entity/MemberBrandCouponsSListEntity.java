/*
 * Describes one coupon entry tied to a service provider and a shop, with its amounts, dates,
 * names, a selection flag and shop identity. A full-argument constructor fills all fifteen fields
 * in a single call, and the no-arg form plus the setters build one field by field. IDs and the
 * flag are ints, while amounts and dates stay as strings.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure, and any change to the members changes it.
 */
public class MemberBrandCouponsSListEntity implements Serializable{
	private int CouponsListId;    //主键 
	private int CouponsId;    //优惠券ID 
	private String BrandId;    //服务商ID 
	private String MainType;    //行业类别 
	private String BrandName;    //服务商名称 
	private String EndDate;    //到期时间 
	/**
	 * Amounts are kept as strings, so any arithmetic on them has to parse the text first.
	 */
	private String Amount;    //优惠总金额 
	private String CanAmount;    //可用金额 
	private String CouponsName;    //优惠券名称 
	private String CanUseDate;    //允许使用时间 
	private String Remark;    //备注说明 
	private String CouponsShowName;    //优惠券名称显示 
	/**
	 * An int flag; its values are not checked here.
	 */
	private int IsCheck;    //选中标示 
	private String AppShopId;	//商户ID
	private String AppShopName;	//商店名称
	/**
	 * Arguments are positional, and many neighbouring ones are Strings, so swapping two of them
	 * compiles without error; the order matches the field list, with couponsListId first and
	 * appShopName last.
	 */
	public MemberBrandCouponsSListEntity(int couponsListId, int couponsId,
			String brandId, String mainType, String brandName, String endDate,
			String amount, String canAmount, String couponsName,
			String canUseDate, String remark, String couponsShowName,
			int isCheck, String appShopId,String appShopName) {
		CouponsListId = couponsListId;
		CouponsId = couponsId;
		BrandId = brandId;
		MainType = mainType;
		BrandName = brandName;
		EndDate = endDate;
		Amount = amount;
		CanAmount = canAmount;
		CouponsName = couponsName;
		CanUseDate = canUseDate;
		Remark = remark;
		CouponsShowName = couponsShowName;
		IsCheck = isCheck;
		AppShopId = appShopId;
		AppShopName = appShopName;
	}

	/**
	 * Leaves the ints at 0 and the strings null until the setters run.
	 */
	public MemberBrandCouponsSListEntity(){}

	public int getCouponsListId() {
		return CouponsListId;
	}

	public void setCouponsListId(int couponsListId) {
		CouponsListId = couponsListId;
	}

	public int getCouponsId() {
		return CouponsId;
	}

	public void setCouponsId(int couponsId) {
		CouponsId = couponsId;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getMainType() {
		return MainType;
	}

	public void setMainType(String mainType) {
		MainType = mainType;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getCanAmount() {
		return CanAmount;
	}

	public void setCanAmount(String canAmount) {
		CanAmount = canAmount;
	}

	public String getCouponsName() {
		return CouponsName;
	}

	public void setCouponsName(String couponsName) {
		CouponsName = couponsName;
	}

	public String getCanUseDate() {
		return CanUseDate;
	}

	public void setCanUseDate(String canUseDate) {
		CanUseDate = canUseDate;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getCouponsShowName() {
		return CouponsShowName;
	}

	public void setCouponsShowName(String couponsShowName) {
		CouponsShowName = couponsShowName;
	}

	public int getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}

	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		AppShopId = appShopId;
	}

	public String getAppShopName() {
		return AppShopName;
	}

	public void setAppShopName(String appShopName) {
		AppShopName = appShopName;
	}

	/**
	 * Lists all fifteen fields in declaration order, which is also the constructor's parameter
	 * order.
	 */
	@Override
	public String toString() {
		return "MemberBrandCouponsSListEntity [CouponsListId=" + CouponsListId
				+ ", CouponsId=" + CouponsId + ", BrandId=" + BrandId
				+ ", MainType=" + MainType + ", BrandName=" + BrandName
				+ ", EndDate=" + EndDate + ", Amount=" + Amount
				+ ", CanAmount=" + CanAmount + ", CouponsName=" + CouponsName
				+ ", CanUseDate=" + CanUseDate + ", Remark=" + Remark
				+ ", CouponsShowName=" + CouponsShowName + ", IsCheck="
				+ IsCheck + ", AppShopId=" + AppShopId + ", AppShopName="
				+ AppShopName + "]";
	}

	
	
}
