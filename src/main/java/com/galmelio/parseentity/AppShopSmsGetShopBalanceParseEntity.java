/*
 * Holds a shop's balance check before an SMS batch is sent: whether a payment password is set, the
 * usable amount, the amount the batch needs, the current balance, a JSON text of default amount
 * products, a success flag and a message. The amounts are Strings, so comparing the need against
 * the balance means parsing them first.
 */
package com.galmelio.parseentity;

public class AppShopSmsGetShopBalanceParseEntity extends BaseParseentity {

	/**
	 * A primitive int, so an unset value reads 0, the same as "not set".
	 */
	private int IsPayPassword;  //0表示支付密码没有设置，1表示已设置
	private String CanUse;//可用金额
	private String Msg;//提示语
	private String NeedAmount;//发送此批消息所需金额
	private String NowBalance;//商家当前余额
	/**
	 * Kept as raw JSON text. Nothing in this class parses it, so callers must decode it into
	 * products themselves.
	 */
	private String ProductString;//默认金额商品列表	JSONSTRING
 private boolean Result;//提交结果

	public int getIsPayPassword() {
		return IsPayPassword;
	}

	public void setIsPayPassword(int isPayPassword) {
		IsPayPassword = isPayPassword;
	}

	public String getCanUse() {
		return CanUse;
	}

	public void setCanUse(String canUse) {
		CanUse = canUse;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getNeedAmount() {
		return NeedAmount;
	}

	public void setNeedAmount(String needAmount) {
		NeedAmount = needAmount;
	}

	public String getNowBalance() {
		return NowBalance;
	}

	public void setNowBalance(String nowBalance) {
		NowBalance = nowBalance;
	}

	public String getProductString() {
		return ProductString;
	}

	public void setProductString(String productString) {
		ProductString = productString;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}
}
