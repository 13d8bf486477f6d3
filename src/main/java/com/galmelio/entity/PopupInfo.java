/*
 * Serializable bean whose state id, state name and drawable int can only be written, since the
 * class declares setters but no getters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class PopupInfo implements Serializable {

	private int StateId;
	private String StateName;
	private int ImageDrawble;

	public void setStateId(int stateId) {
		StateId = stateId;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public void setImageDrawble(int imageDrawble) {
		ImageDrawble = imageDrawble;
	}
}
