/*
 * Holds one navigation choice: a value, its display name and an int check flag, set through the
 * three-argument constructor or the setters; unlike most classes beside it, it is not
 * Serializable.
 */
package com.galmelio.entity;

public class NavigationEntity {
	 private String Value;
	 private String Name;
	 private int IsCheck;
	public NavigationEntity(String value, String name, int isCheck) {
		super();
		Value = value;
		Name = name;
		IsCheck = isCheck;
	}
	public String getValue() {
		return Value;
	}
	public void setValue(String value) {
		Value = value;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}
	public NavigationEntity() {
		super();
	}
	@Override
	public String toString() {
		return "NavigationEntity [Value=" + Value + ", Name=" + Name
				+ ", IsCheck=" + IsCheck + "]";
	}
	 
	
	 
}
