/*
 * Bean describing a state change on an order: target state number and name, two order ids and an
 * amount, with accessors and a toString that prints all five fields.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 状态通过实体
 */
public class StateEntity implements Serializable {

	/**
	 * Fixed serialization identifier; changing it breaks reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 4963766998101232352L;
	private int ToState;
	private String ToStateName;
	private String ShopActivityOrderid;
	private String SendOrderId;
	/**
	 * Held as a double here, unlike the String RecieveMoney in SmsRecordEntity, so values moved
	 * between the two need formatting or parsing.
	 */
	private double RecieveMoney;

	public String getShopActivityOrderid() {
		return ShopActivityOrderid;
	}

	public void setShopActivityOrderid(String shopActivityOrderid) {
		ShopActivityOrderid = shopActivityOrderid;
	}

	public String getSendOrderId() {
		return SendOrderId;
	}

	public void setSendOrderId(String sendOrderId) {
		SendOrderId = sendOrderId;
	}

	public double getRecieveMoney() {
		return RecieveMoney;
	}

	public void setRecieveMoney(double recieveMoney) {
		RecieveMoney = recieveMoney;
	}

	public int getToState() {
		return ToState;
	}

	public void setToState(int toState) {
		ToState = toState;
	}

	public String getToStateName() {
		return ToStateName;
	}

	public void setToStateName(String toStateName) {
		ToStateName = toStateName;
	}

	@Override
	public String toString() {
		// Prints the fields in an order different from their declaration, and a null string field
		// appears as null.
		return "StateEntity [ToState=" + ToState + ", ToStateName="
				+ ToStateName + ", SendOrderId=" + SendOrderId
				+ ", RecieveMoney=" + RecieveMoney + ", ShopActivityOrderid="
				+ ShopActivityOrderid + "]";
	}

}
