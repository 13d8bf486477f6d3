/*
 * Bean pairing a state id with a target state number and name, plus a position and an id, all
 * readable and writable through getters and setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 转换状态
 */
public class ToState implements Serializable {

	private static final long serialVersionUID = -967848439463069512L;
	/**
	 * These fields have package access, so other classes in com.galmelio.entity can read and write
	 * them directly, bypassing the setters; the field ToState shares the class name, which Java
	 * allows.
	 */
	int ToState;
	int Stateid;
	String ToStateName;
	int position;
	int id;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStateid() {
		return Stateid;
	}

	public void setStateid(int stateid) {
		Stateid = stateid;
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
		// Prints only ToState and ToStateName; Stateid, position and id never appear in the
		// output.
		return "ToState [ToState=" + ToState + ", ToStateName=" + ToStateName
				+ "]";
	}

}
