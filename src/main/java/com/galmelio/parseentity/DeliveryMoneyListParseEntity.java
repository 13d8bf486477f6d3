/*
 * Holds a response with a Result flag, a Msg string and a DeliveryMoneyList of FreightDetailEntity
 * items.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.FreightDetailEntity;

import java.util.List;

public class DeliveryMoneyListParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until it is set. The getter hands back the same list object that the setter received.
	 */
	private List<FreightDetailEntity> DeliveryMoneyList;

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

	public List<FreightDetailEntity> getDeliveryMoneyList() {
		return DeliveryMoneyList;
	}

	public void setDeliveryMoneyList(List<FreightDetailEntity> deliveryMoneyList) {
		DeliveryMoneyList = deliveryMoneyList;
	}
}
