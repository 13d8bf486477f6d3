/*
 * Models a message-sending request whose fields fastjson maps to capitalized JSON keys. It carries
 * the send text, schedule time, SMS count, price and balances, a coupon ID, a module ID and a list
 * of member entries. Every scalar is a string, so the code does no numeric check or conversion.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the runtime computes one from the class
 * layout.
 */
public class MessageEditInputEntity implements Serializable {
	/**
	 * The annotation ties the lower-case Java field to the JSON key "IsCheck" when fastjson reads
	 * or writes it; the same holds for every annotated field below.
	 */
	@JSONField(name = "IsCheck")
	private String isCheck;
	@JSONField(name = "CouponsId")
	private String couponsId;
	@JSONField(name = "Sendtxt")
	private String sendtxt;
	@JSONField(name = "SetSendTime")
	private String setSendTime;
	@JSONField(name = "UseSmsCount")
	private String useSmsCount;
	/**
	 * The balance, price and amount fields are plain text, and nothing here relates them to one
	 * another.
	 */
	@JSONField(name = "MemberBalance")
	private String memberBalance;
	@JSONField(name = "NowBalance")
	private String nowBalance;
	@JSONField(name = "TradeAmount")
	private String tradeAmount;
	@JSONField(name = "SmsPrice")
	private String smsPrice;
	@JSONField(name = "SmsModuleId")
	private String smsModuleId;
	/**
	 * The getter and setter pass this list reference through as is.
	 */
	@JSONField(name = "DataMember")
	private List<MessageEditDataMemberEntity> dataMember;
	
	public String getCouponsId() {
		return couponsId;
	}
	public void setCouponsId(String couponsId) {
		this.couponsId = couponsId;
	}
	public List<MessageEditDataMemberEntity> getDataMember() {
		return dataMember;
	}
	public void setDataMember(List<MessageEditDataMemberEntity> dataMember) {
		this.dataMember = dataMember;
	}
	public String getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}
	public String getMemberBalance() {
		return memberBalance;
	}
	public void setMemberBalance(String memberBalance) {
		this.memberBalance = memberBalance;
	}
	public String getNowBalance() {
		return nowBalance;
	}
	public void setNowBalance(String nowBalance) {
		this.nowBalance = nowBalance;
	}
	public String getSendtxt() {
		return sendtxt;
	}
	public void setSendtxt(String sendtxt) {
		this.sendtxt = sendtxt;
	}
	public String getSetSendTime() {
		return setSendTime;
	}
	public void setSetSendTime(String setSendTime) {
		this.setSendTime = setSendTime;
	}
	public String getSmsModuleId() {
		return smsModuleId;
	}
	public void setSmsModuleId(String smsModuleId) {
		this.smsModuleId = smsModuleId;
	}
	public String getSmsPrice() {
		return smsPrice;
	}
	public void setSmsPrice(String smsPrice) {
		this.smsPrice = smsPrice;
	}
	public String getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public String getUseSmsCount() {
		return useSmsCount;
	}
	public void setUseSmsCount(String useSmsCount) {
		this.useSmsCount = useSmsCount;
	}
	
	


}
