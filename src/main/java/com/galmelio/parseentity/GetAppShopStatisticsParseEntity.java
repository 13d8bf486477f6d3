/*
 * Holds shop statistics as primitive fields: counts as int, the balance as double, plus a success
 * flag and a message. Because these are primitives, an unset count reads as 0 and an unset flag as
 * false. A real zero therefore cannot be told apart from a value that was never set.
 */
package com.galmelio.parseentity;

/**
 * 店铺统计数据
 */
public class GetAppShopStatisticsParseEntity extends BaseParseentity {

	/** 订单数量 */
	private int OrderQuantity;
	/** 余额 */
	private double RemainingMoney;
	/** 总粉丝数 */
	private int FansNumber;
	/** 总访问量 */
	private int PViewTotal;
	/** 今日访问量 */
	private int PViewToday;
	/** 昨日访问量 */
	private int PViewYesterday;
	/** 是否成功 */
	private boolean Result;
	/** 提示 */
	private String Msg;

	/** 订单数量 */
	public int getOrderQuantity() {
		return OrderQuantity;
	}

	public void setOrderQuantity(int orderQuantity) {
		this.OrderQuantity = orderQuantity;
	}

	/** 余额 */
	public double getRemainingMoney() {
		return RemainingMoney;
	}

	/**
	 * The balance is a double, so a decimal amount such as 0.1 is held as a binary approximation;
	 * round it before display or comparison.
	 */
	public void setRemainingMoney(double remainingMoney) {
		this.RemainingMoney = remainingMoney;
	}

	/** 总粉丝数 */
	public int getFansNumber() {
		return FansNumber;
	}

	public void setFansNumber(int fansNumber) {
		this.FansNumber = fansNumber;
	}

	/** 总访问量 */
	public int getPViewTotal() {
		return PViewTotal;
	}

	/**
	 * Visit counts are int, so each tops out at 2147483647 and wraps to a negative number past
	 * that.
	 */
	public void setPViewTotal(int pViewTotal) {
		this.PViewTotal = pViewTotal;
	}

	/** 今日访问量 */
	public int getPViewToday() {
		return PViewToday;
	}

	public void setPViewToday(int pViewToday) {
		this.PViewToday = pViewToday;
	}

	/** 昨日访问量 */
	public int getPViewYesterday() {
		return PViewYesterday;
	}

	public void setPViewYesterday(int pViewYesterday) {
		this.PViewYesterday = pViewYesterday;
	}

	/** 是否成功 */
	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		this.Result = result;
	}

	/** 提示 */
	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}


}
