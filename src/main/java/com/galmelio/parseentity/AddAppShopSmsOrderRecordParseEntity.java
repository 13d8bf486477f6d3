/*
 * Holds the reply to submitting an SMS order: a success flag, a message, the amount still to pay
 * as text and the new order id. Result reads false until setResult is called.
 */
package com.galmelio.parseentity;

public class AddAppShopSmsOrderRecordParseEntity extends BaseParseentity{
	private String Msg;//string	提示信息
	
	private String NeedAmount;//String 需要支付的费用

	private String OrderId;//	String	订单id
	
	private boolean Result;//bool	提交结果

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

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}
}
