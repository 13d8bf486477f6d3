/*
 * Holds a state query result: the Result flag, a Msg text and a list of OrderStateEntity entries,
 * all set through setters since no constructor is declared.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.OrderStateEntity;

import java.util.List;

/*********
 * 用于商家查询品牌授权状态的解析类
 * 
 * 
 */
public class GetShopBrandStateJsonParseEntity extends BaseParseentity {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 873957194612700849L;
	private boolean Result;
	private String Msg;
	/**
	 * Starts null, so reading it before setStateData runs returns null rather than an empty list.
	 */
	private List<OrderStateEntity> StateData;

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

	public List<OrderStateEntity> getStateData() {
		return StateData;
	}

	public void setStateData(List<OrderStateEntity> stateData) {
		StateData = stateData;
	}

}
