/*
 * Carries the values of a settlement response: items grouped by supplier, totals, int flags,
 * balance strings, shop info, and a Result flag with Msg. Each member is a plain field with a
 * getter and setter, and nothing is computed, checked or cross-checked. So totalPrice,
 * transExpenses and recieveMoney only agree if whoever fills them makes them agree. The money
 * totals are doubles while UseBalance and AvailableBalance are Strings, so callers parse the
 * latter themselves.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GroupBySupplyUserId;
import com.galmelio.entity.WebShopBaseInfoConvert;

import java.util.List;

public class SettlementParseEntity extends BaseParseentity {
	/**
	 * Stays null until setData is called. The getter returns this same list object, so changes
	 * made through it change this entity.
	 */
	private List<GroupBySupplyUserId> data;
	private double totalPrice;
	private double transExpenses;
	private int proQuantity;
	private double recieveMoney;
	private boolean result;
	private String msg;
	/**
	 * The Is* flags are plain ints that default to 0. No range is enforced here, so the meaning of
	 * any given value comes from whatever code sets it.
	 */
	private int IsEmail;
	private int IsIDCard;
	private int IsAddress;
	private int IsPayPassword;//是否设置支付密码
	/**
	 * Kept as a String, unlike the double totals above, so it may be null or not a number; parse
	 * it before doing arithmetic.
	 */
	private String UseBalance;//可抵扣金额
	private String AvailableBalance;//可用余额
	private WebShopBaseInfoConvert webShopBaseInfoModel;
	private int IsShowBalanceInfo;//是否显示可用余额
	public int getIsShowBalanceInfo() {
		return IsShowBalanceInfo;
	}
	public void setIsShowBalanceInfo(int isShowBalanceInfo) {
		IsShowBalanceInfo = isShowBalanceInfo;
	}
	public String getAvailableBalance() {
		return AvailableBalance;
	}
	public void setAvailableBalance(String availableBalance) {
		AvailableBalance = availableBalance;
	}
	public String getUseBalance() {
		return UseBalance;
	}
	public void setUseBalance(String useBalance) {
		UseBalance = useBalance;
	}
	public int getIsPayPassword() {
		return IsPayPassword;
	}
	public void setIsPayPassword(int isPayPassword) {
		IsPayPassword = isPayPassword;
	}
	public int getIsIDCard() {
		return IsIDCard;
	}
	public void setIsIDCard(int isIDCard) {
		IsIDCard = isIDCard;
	}
	public int getIsEmail() {
		return IsEmail;
	}
	public void setIsEmail(int isEmail) {
		IsEmail = isEmail;
	}
	public int getIsAddress() {
		return IsAddress;
	}
	public void setIsAddress(int isAddress) {
		IsAddress = isAddress;
	}
	public WebShopBaseInfoConvert getWebShopBaseInfoModel() {
		return webShopBaseInfoModel;
	}
	public void setWebShopBaseInfoModel(WebShopBaseInfoConvert webShopBaseInfoModel) {
		this.webShopBaseInfoModel = webShopBaseInfoModel;
	}
	public List<GroupBySupplyUserId> getData() {
		return data;
	}
	public void setData(List<GroupBySupplyUserId> data) {
		this.data = data;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public double getTransExpenses() {
		return transExpenses;
	}
	public void setTransExpenses(double transExpenses) {
		this.transExpenses = transExpenses;
	}
	public int getProQuantity() {
		return proQuantity;
	}
	public void setProQuantity(int proQuantity) {
		this.proQuantity = proQuantity;
	}
	public double getRecieveMoney() {
		return recieveMoney;
	}
	public void setRecieveMoney(double recieveMoney) {
		this.recieveMoney = recieveMoney;
	}
	/**
	 * The boolean getter is named isResult, so bean-style tools see the property as result.
	 */
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
