/*
 * Carries only an out price and a wholesale quantity, as plain getters and setters with no
 * conversion logic.
 */
package com.galmelio.entity;

public class ProductBaseInfoWholesaleConvert {
	private double outPrice;
	private int wholesaleNum;
	public int getWholesaleNum() {
		return wholesaleNum;
	}
	public void setWholesaleNum(int wholesaleNum) {
		this.wholesaleNum = wholesaleNum;
	}
	public double getOutPrice() {
		return outPrice;
	}
	public void setOutPrice(double outPrice) {
		this.outPrice = outPrice;
	}

}
