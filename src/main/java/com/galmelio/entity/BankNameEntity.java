/*
 * Serializable wrapper around one bank name string.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class BankNameEntity implements Serializable {

	private String BankName;

	/**
	 * The no-arg constructor leaves BankName null, while the other constructor fills it in one
	 * step.
	 */
	public BankNameEntity() {
	}

	public BankNameEntity(String bankName) {
		BankName = bankName;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}
}
