/*
 * Holds one stored-value record as three strings: the money received, the billing mode and the
 * creation date.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class AppShopMemberStoredListEntity1  implements Serializable{
	private static final long serialVersionUID = 7220588220447068076L;
	/**
	 * The amount stays a string with no parsing or format check, so summing amounts needs a
	 * conversion first.
	 */
	private String RecieveMoney;
	private String BillFashion;
	private String CreateDate;
	public String getRecieveMoney() {
		return RecieveMoney;
	}
	public void setRecieveMoney(String recieveMoney) {
		RecieveMoney = recieveMoney;
	}
	public String getBillFashion() {
		return BillFashion;
	}
	public void setBillFashion(String billFashion) {
		BillFashion = billFashion;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

}
