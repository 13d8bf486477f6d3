/*
 * Serializable pair of a state name string and an int Num, which is 0 until set.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class StateDataEntity implements Serializable {

	private String StateName;
	private int Num;

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public int getNum() {
		return Num;
	}

	public void setNum(int num) {
		Num = num;
	}
}
