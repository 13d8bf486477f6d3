/*
 * Pairs a channel code with its name, settable through the constructor or the setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class MyWeiShopArea implements Serializable{
	private static final long serialVersionUID = -8333458550061386335L;
	private String Areacode; //渠道Id
	private String Areaname; //渠道名称
	public String getAreacode() {
		return Areacode;
	}
	/**
	 * Takes the code first and the name second.
	 */
	public MyWeiShopArea(String areacode, String areaname) {
		Areacode = areacode;
		Areaname = areaname;
	}
	/**
	 * Both fields stay null.
	 */
	public MyWeiShopArea() {
	}
	public void setAreacode(String areacode) {
		Areacode = areacode;
	}
	public String getAreaname() {
		return Areaname;
	}
	public void setAreaname(String areaname) {
		Areaname = areaname;
	}
	/**
	 * Prints the code and then the name.
	 */
	@Override
	public String toString() {
		return "MyWeiShopArea [Areacode=" + Areacode + ", Areaname=" + Areaname
				+ "]";
	}
	
}
