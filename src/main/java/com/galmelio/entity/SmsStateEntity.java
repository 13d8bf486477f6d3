/*
 * Serializable state entry holding an int Stateid, its name, a StateCount and a Position, each
 * with a plain getter and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class SmsStateEntity implements Serializable {

	private int Stateid;
	private String StateName;
	private int StateCount;
	/**
	 * Position is an int defaulting to 0, so an unset entry reads as position 0.
	 */
	private int Position;

	public int getStateid() {
		return Stateid;
	}

	public void setStateid(int stateid) {
		Stateid = stateid;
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

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}
}
