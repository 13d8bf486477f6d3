/*
 * Holds three figures, an order count, remaining money and a fan count, together with the Result
 * flag and Msg. Fields start at 0, 0.0, false and null until their setters run.
 */
package com.galmelio.parseentity;

/*****
 * 我的店铺主页数据的解析类
 * 
 * 
 */
public class GetPersonalInfoParseEntity extends BaseParseentity {
	private int orderQuantity;// 订单数量
	/**
	 * A double, so an amount such as 0.1 is stored in binary floating point and may not be exact
	 * when summed or compared.
	 */
	private double remainingMoney;// 余额
	private int fansNumber;// 粉丝数量
	private boolean Result;
	private String Msg;
	
    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public double getRemainingMoney() {
        return remainingMoney;
    }

    public void setRemainingMoney(double remainingMoney) {
        this.remainingMoney = remainingMoney;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

}
