/*
 * Represents one state in a state list: an int state id and its name, plus a repayment status and
 * a withdrawal amount kept as Strings.
 */
package com.galmelio.entity;

public class DataToStateEntity {
	/**
	 * @Fields ToState : 集合状态的id
	 */
	private int ToState;
	/**
	 * @Fields ToStateName : 集合状态的名称
	 */
	private String ToStateName;
	/**
	 * @Fields RePayId : 返利的提交状态
	 */
	private String RePayId;
	/**
	 * @Fields paymoney : 提现的钱数
	 */
	private String paymoney;

	public String getRePayId() {
		return RePayId;
	}

	public void setRePayId(String rePayId) {
		RePayId = rePayId;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}

	/**
	 * Sets only the state id and name; RePayId and paymoney stay null until their setters are
	 * called.
	 */
	public DataToStateEntity(int toState, String toStateName) {
		super();
		ToState = toState;
		ToStateName = toStateName;
	}

	public DataToStateEntity() {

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

	/**
	 * Prints only ToState and ToStateName, so RePayId and paymoney do not appear in logs.
	 */
	@Override
	public String toString() {
		return "DataToStateEntity [ToState=" + ToState + ", ToStateName="
				+ ToStateName + "]";
	}

}
