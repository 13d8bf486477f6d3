/*
 * Serializable bean of a mobile number, a Credencedate and an Amount, all strings.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShareTaskAmountEntity implements Serializable {

	private String MobileNo;
	private String Credencedate;
	/**
	 * Amount is text, so arithmetic needs parsing first, and nothing here checks that it is
	 * numeric.
	 */
	private String Amount;

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getCredencedate() {
		return Credencedate;
	}

	public void setCredencedate(String credencedate) {
		Credencedate = credencedate;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}
}
