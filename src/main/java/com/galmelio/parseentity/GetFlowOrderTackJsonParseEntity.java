/*
 * Carries an order flow result: the ProfitWay code, a Com value, the order id, a list of
 * OrderTackEntity steps, and the Result flag with its Msg. Only the implicit no-argument
 * constructor exists, so every value arrives through a setter and unset fields stay null, or false
 * for Result.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.OrderTackEntity;

import java.util.List;

/****
 * 订单流程图解析类
 * 
 * 
 */
public class GetFlowOrderTackJsonParseEntity extends BaseParseentity {
	/**
	 * Kept as text, so the codes in the trailing comment must be compared as strings such as "1",
	 * not as numbers.
	 */
	private String ProfitWay;// 订单是否有盈利，物流方式：1:自提 2:物流 3:无盈利(待发货或待付款)
	private String Com;
	private String Orderid;
	private List<OrderTackEntity> OrderTackList;
	private boolean Result;
	private String Msg;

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

	public String getProfitWay() {
		return ProfitWay;
	}

	public void setProfitWay(String profitWay) {
		ProfitWay = profitWay;
	}

	public String getCom() {
		return Com;
	}

	public void setCom(String com) {
		Com = com;
	}

	public String getOrderid() {
		return Orderid;
	}

	public void setOrderid(String orderid) {
		Orderid = orderid;
	}

	public List<OrderTackEntity> getOrderTackList() {
		return OrderTackList;
	}

	public void setOrderTackList(List<OrderTackEntity> orderTackList) {
		OrderTackList = orderTackList;
	}

	@Override
	public String toString() {
		return "GetFlowOrderTackJsonParseEntity [ProfitWay=" + ProfitWay
				+ ", Com=" + Com + ", Orderid=" + Orderid + ", OrderTackList="
				+ OrderTackList + ", Result=" + Result + ", Msg=" + Msg + "]";
	}

}
