/*
 * Describes a shopping cart: items grouped by supplier, total price, shipping cost, item count,
 * and a Result flag with Msg. All values are plain fields with no validation.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GroupBySupplyUserId;

import java.util.List;

public class ShoppingCartParseEntity extends BaseParseentity {
	private static final long serialVersionUID = -8663425498323602031L;

	/**
	 * 数据
	 */
	public List<GroupBySupplyUserId> Data;

	private double totalPrice;

	private double transExpenses;

	/**
	 * An int that defaults to 0; nothing ties it to the size of the Data list.
	 */
	private int proQuantity;

	private boolean result;

	private String msg;

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getTransExpenses() {
		return transExpenses;
	}

	public void setTransExpenses(double transExpenses) {
		this.transExpenses = transExpenses;
	}

	public int getProQuantity() {
		return proQuantity;
	}

	public void setProQuantity(int proQuantity) {
		this.proQuantity = proQuantity;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<GroupBySupplyUserId> getData() {
		return Data;
	}

	public void setData(List<GroupBySupplyUserId> data) {
		Data = data;
	}

}
