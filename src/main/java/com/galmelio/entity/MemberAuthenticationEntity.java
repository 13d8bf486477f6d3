/*
 * Collects a merchant's identity and bank details, with two image URLs, in public fields that only
 * have setters. Every field is a string and nothing is validated.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MemberAuthenticationEntity implements Serializable{
	private static final long serialVersionUID = 5665253294159626077L;
	/**
	 * Fields are public and have no getters, so readers use them directly.
	 */
	public String BankAddress;   // 开户地
	public String AppShopId;     //商户ID
	public String Cardid;  //身份证信息
	/**
	 * The meaning of each image slot follows the tag comment here; the code does not enforce it.
	 */
	public String Imageurl0; //1代表身份证 其他代表银行卡
	public String Imageurl1;
	public String Name; //姓名
	public String BankName; //银行名称
	public String BankNo; //银行卡号
	public void setBankAddress(String BankAddress){
		this.BankAddress = BankAddress;
	}
	public void setAppShopId(String AppShopId){
		this.AppShopId = AppShopId;
	}
	public void setCardid(String Cardid){
		this.Cardid = Cardid;
	}
	public void setImageurl0(String Imageurl0){
		this.Imageurl0 = Imageurl0;
	}
	public void setImageurl1(String Imageurl1){
		this.Imageurl1 = Imageurl1;
	}
	public void setName(String Name){
		this.Name = Name;
	}
	public void setBankName(String BankName){
		this.BankName = BankName;
	}
	public void setBankNo(String BankNo){
		// BankNo is stored as text, so any leading zeros stay in place.
		this.BankNo = BankNo;
	}
}
