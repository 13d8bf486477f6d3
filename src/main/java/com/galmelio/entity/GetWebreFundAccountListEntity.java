/*
 * Serializable row of four strings, FundType, PostMoney, OperatorDate and Stateid, with plain
 * accessors and a toString that prints all four.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetWebreFundAccountListEntity implements Serializable{

	private static final long serialVersionUID = 3600351227922761600L;
	
	/**
	 * FundType: 大概表示什么类型 PostMoney:账期
	 * OperatorDate:操作时间，收入总数，和支出总数
	 * 只是展示：state值 1：进账 2：出账 3：总数
	 */
	
	private String FundType;
	private String PostMoney;
	private String OperatorDate;
	/**
	 * Stateid is a String, so the 1, 2 and 3 states noted above arrive as text and must be
	 * compared as strings or parsed first.
	 */
	private String Stateid;
	
	@Override
	public String toString() {
		return "GetWebreFundAccountListEntity [FundType=" + FundType
				+ ", PostMoney=" + PostMoney + ", OperatorDate=" + OperatorDate
				+ ", Stateid=" + Stateid + "]";
	}
	public String getFundType() {
		return FundType;
	}
	public void setFundType(String fundType) {
		FundType = fundType;
	}
	/**
	 * Returned as stored text; no number parsing happens here.
	 */
	public String getPostMoney() {
		return PostMoney;
	}
	public void setPostMoney(String postMoney) {
		PostMoney = postMoney;
	}
	public String getOperatorDate() {
		return OperatorDate;
	}
	public void setOperatorDate(String operatorDate) {
		OperatorDate = operatorDate;
	}
	public String getStateid() {
		return Stateid;
	}
	public void setStateid(String stateid) {
		Stateid = stateid;
	}

}
