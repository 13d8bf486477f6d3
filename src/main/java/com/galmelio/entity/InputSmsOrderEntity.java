/*
 * Carries six string values, Number, SalesPrice, TradeAmount, SmsProductName, SmsProductId and
 * PayWay, mapped to and from those exact JSON keys through fastjson @JSONField names.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class and changing fields
 * changes it.
 */
public class InputSmsOrderEntity implements Serializable {

    @JSONField(name = "Number")
	private String number;
    /**
     * Money values stay as strings, so callers parse them before any arithmetic.
     */
    @JSONField(name = "SalesPrice")
	private String salesPrice;
    @JSONField(name = "TradeAmount")
	private String tradeAmount;
    @JSONField(name = "SmsProductName")
	private String smsProductName;
    @JSONField(name = "SmsProductId")
	private String smsProductId;
	/**
	 * PayWay is free text here; no set of allowed values is enforced.
	 */
	@JSONField(name = "PayWay")
	private String payWay;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getSmsProductName() {
		return smsProductName;
	}

	public void setSmsProductName(String smsProductName) {
		this.smsProductName = smsProductName;
	}

	public String getSmsProductId() {
		return smsProductId;
	}

	public void setSmsProductId(String smsProductId) {
		this.smsProductId = smsProductId;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
}
