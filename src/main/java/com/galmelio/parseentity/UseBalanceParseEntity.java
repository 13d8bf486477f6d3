/*
 * Carries the result of applying a balance: goods total, shipping cost, amount used, total
 * payable, Msg and Result. All amounts are Strings stored as given, and nothing here derives
 * RecieveMoney from the other amounts.
 */
package com.galmelio.parseentity;

/**
 * 
 * 描述：使用余额
 */
public class UseBalanceParseEntity extends BaseParseentity{
	/**
	 * Unlike the double totals in SettlementParseEntity, these amounts are Strings, so they may be
	 * null or not numbers; parse them before doing arithmetic.
	 */
	private String TotalPrice;	//商品总价
	private String TransExpenses;	//运费
	private String UseBalance;	//使用的金额
	private String RecieveMoney;	//应付、应收总价
	private String Msg;	//返回信息
	private boolean Result;
	public String getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
	public String getTransExpenses() {
		return TransExpenses;
	}
	public void setTransExpenses(String transExpenses) {
		TransExpenses = transExpenses;
	}
	public String getRecieveMoney() {
		return RecieveMoney;
	}
	public void setRecieveMoney(String recieveMoney) {
		RecieveMoney = recieveMoney;
	}
	public String getUseBalance() {
		return UseBalance;
	}
	public void setUseBalance(String useBalance) {
		UseBalance = useBalance;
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
