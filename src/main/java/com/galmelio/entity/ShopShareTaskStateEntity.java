/*
 * Serializable state entry with a string StateId, a StateName and an int StateCount.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShopShareTaskStateEntity implements Serializable {

	/**
	 * StateId is a string here, while SmsStateEntity keeps its state id as an int.
	 */
	private String StateId;
	private String StateName;
	private int StateCount;

	public String getStateId() {
		return StateId;
	}

	public void setStateId(String stateId) {
		StateId = stateId;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public int getStateCount() {
		return StateCount;
	}

	public void setStateCount(int stateCount) {
		StateCount = stateCount;
	}
}
