/*
 * Holds SMS balance figures: the message text, trade amount, member and current balances and the
 * per-message price as strings, message counts as ints, two int flags, and the Result and Msg
 * pair. The amounts are text, so any arithmetic needs the caller to parse them first. There is no
 * toString, so printing shows only the class name and hash code.
 */
package com.galmelio.parseentity;

public class GetAppShopSmsListBalanceParseEntiy extends BaseParseentity {
	
	/**
	 * A fixed id lets Java serialization treat streams written before a field change as the same
	 * class. Without it, the id is computed from the class structure, and any edit to the fields
	 * would change it.
	 */
	private static final long serialVersionUID = -6365551773234537294L;
	
	private String Msg;
	private boolean Result;
	private String SmsTxt;
	private String TradeAmount;
	private String MemberBalance;
	private String NowBalance;
	private String SmsPrice;
	private int IsBalance;
	private int SmsCount;
	private int UseSmsCount;
	private int IsPayPassword;
	

	public int getIsPayPassword() {
		return IsPayPassword;
	}

	public void setIsPayPassword(int isPayPassword) {
		IsPayPassword = isPayPassword;
	}

	public int getUseSmsCount() {
		return UseSmsCount;
	}

	public void setUseSmsCount(int useSmsCount) {
		UseSmsCount = useSmsCount;
	}

	public int getSmsCount() {
		return SmsCount;
	}

	public void setSmsCount(int smsCount) {
		SmsCount = smsCount;
	}

	public int getIsBalance() {
		return IsBalance;
	}

	public void setIsBalance(int isBalance) {
		IsBalance = isBalance;
	}

	public String getSmsPrice() {
		return SmsPrice;
	}

	public void setSmsPrice(String smsPrice) {
		SmsPrice = smsPrice;
	}

	public String getNowBalance() {
		return NowBalance;
	}

	public void setNowBalance(String nowBalance) {
		NowBalance = nowBalance;
	}

	public String getMemberBalance() {
		return MemberBalance;
	}

	public void setMemberBalance(String memberBalance) {
		MemberBalance = memberBalance;
	}

	public String getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public String getSmsTxt() {
		return SmsTxt;
	}

	public void setSmsTxt(String smsTxt) {
		SmsTxt = smsTxt;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}
}
