/*
 * Holds one transfer record as a serializable bean, with a nickname, amount, transfer number and
 * time, all stored as strings. Because Balance is a string, sums or comparisons of amounts must
 * parse it first.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**付款记录*/
public class ZmTransferEntity implements Serializable{

	private static final long serialVersionUID = 8871266216041876321L;
	private String FlagName;//用户昵称
	private String Balance;//转账金额
	private String Zm;//转账单号
	private String CredenceDate;//转账时间
	public String getFlagName() {
		return FlagName;
	}
	public void setFlagName(String flagName) {
		FlagName = flagName;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getZm() {
		return Zm;
	}
	public void setZm(String zm) {
		Zm = zm;
	}
	public String getCredenceDate() {
		return CredenceDate;
	}
	public void setCredenceDate(String credenceDate) {
		CredenceDate = credenceDate;
	}
	
	
}
