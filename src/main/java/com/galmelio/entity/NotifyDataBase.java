/*
 * Adds a shop number, a read status and a list id to a Notify, keeping every inherited notice
 * field.
 */
package com.galmelio.entity;

public class NotifyDataBase extends Notify {

	private static final long serialVersionUID = -633699329838449131L;
	private String ShopNo;
	private int Status=0;//未读为0，已读为1
	private int ListId;
	
	public String getShopNo() {
		return ShopNo;
	}

	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getListId() {
		return ListId;
	}

	public void setListId(int listId) {
		ListId = listId;
	}

	/**
	 * Wraps the parent's text inside its own brackets, so the output holds two nested bracket
	 * pairs.
	 */
	@Override
	public String toString() {
		return "NotifyDataBase [ShopNo=" + ShopNo + ", Status=" + Status
				+ ", ListId=" + ListId + ", toString()=" + super.toString()
				+ "]";
	}

}
