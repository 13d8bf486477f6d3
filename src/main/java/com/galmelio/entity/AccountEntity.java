/*
 * Holds one entry of a personal account's detail as five String fields, each with a getter and
 * setter that store and return the value as given, with no parsing, checks or defaults. Because
 * the class is Serializable, the fixed serialVersionUID keeps instances written earlier readable
 * while the field set stays the same.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 个人账户明细
 */
public class AccountEntity implements Serializable{


	private static final long serialVersionUID = 6381848223673084622L;

	private String SubjectAccountId;
	/**
	 * Both amounts are kept as text, so nothing here checks their format or does arithmetic on
	 * them; a caller that needs numbers parses them, and a field never set reads null.
	 */
	private String ChangedAmount;
	private String NowAmount;
	private String SubjectClass;
	private String Makedate;
	
	/**
	 * ID
	 * @return
	 */
	public String getSubjectAccountId()
	{
		return SubjectAccountId;
	}
	
	public void setSubjectAccountId(String paramSubjectAccountId)
	{
		this.SubjectAccountId=paramSubjectAccountId;
	}

	/**
	 * 获取——变动金额 ;
	 * @return
	 */
	public String getChangedAmount()
	{
		return ChangedAmount;
	}
	
	public void setChangedAmount(String paramChangedAmount)
	{
		this.ChangedAmount=paramChangedAmount;
	}
	
	/**
	 * 获取其当前的金额 ;
	 * @return
	 */
	public String getNowAmount()
	{
		return NowAmount;
	}
	
	public void setNowAmount(String paramNowAmount)
	{
		this.NowAmount=paramNowAmount;
	}
	
	/**
	 * 获取 财务科目类别名称 ;
	 * @return
	 */
	public String getSubjectClass()
	{
		return SubjectClass;
	}
	
	public void setSubjectClass(String paramSubjectClass)
	{
		this.SubjectClass=paramSubjectClass;
	}
	
	/** 
	 * 获取 操作时间 
	 * @return 操作时间
	 */
	public String getMakedate()
	{
		return Makedate;
	}
	
	public void setMakedate(String paramMakedate)
	{
		this.Makedate=paramMakedate;
	}
}
