/*
 * Bean for one coupon entry: eleven private String fields with getter and setter pairs, where
 * amounts, counts and use dates are all held as text; it declares no serialVersionUID, so the
 * computed identifier changes whenever the fields do.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 赠送优惠卷列表
 */
public class SmsSendCouponsEntity implements Serializable {

	/**
	 * Amount, Number and UsedNum are strings, so comparing used against total needs parsing first;
	 * a plain string comparison puts "9" after "10".
	 */
	private String Amount;
	private String Appshopid;
	private String CouponsId;
	private String CouponsName;
	private String CouponsType;
	/**
	 * The use window is two unparsed strings; nothing here checks that StartUseDate comes before
	 * EndUseDate or that either is non-null.
	 */
	private String EndUseDate;
	private String FromType;
	private String StartUseDate;
	private String Number;
	private String UsedNum;
	private String CouponsShowName;

	public String getCouponsShowName() {
		return CouponsShowName;
	}

	public void setCouponsShowName(String couponsShowName) {
		CouponsShowName = couponsShowName;
	}

	public String getUsedNum() {
		return UsedNum;
	}

	public void setUsedNum(String usedNum) {
		UsedNum = usedNum;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getStartUseDate() {
		return StartUseDate;
	}

	public void setStartUseDate(String startUseDate) {
		StartUseDate = startUseDate;
	}

	public String getFromType() {
		return FromType;
	}

	public void setFromType(String fromType) {
		FromType = fromType;
	}

	public String getEndUseDate() {
		return EndUseDate;
	}

	public void setEndUseDate(String endUseDate) {
		EndUseDate = endUseDate;
	}

	public String getCouponsType() {
		return CouponsType;
	}

	public void setCouponsType(String couponsType) {
		CouponsType = couponsType;
	}

	public String getCouponsName() {
		return CouponsName;
	}

	public void setCouponsName(String couponsName) {
		CouponsName = couponsName;
	}

	public String getCouponsId() {
		return CouponsId;
	}

	public void setCouponsId(String couponsId) {
		CouponsId = couponsId;
	}

	public String getAppshopid() {
		return Appshopid;
	}

	public void setAppshopid(String appshopid) {
		Appshopid = appshopid;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

}
