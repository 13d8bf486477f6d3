/*
 * Serializable bean carrying one bonus record: shop, order and merchant ids, advert texts and
 * picture, bonus type, class and period, and several amounts. Each accessor pair copies a value in
 * or out with no checks or conversion, so callers parse dates and numeric strings themselves.
 * Unset ints and doubles read 0, and unset strings read null.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ReadEnvelopEntity implements Serializable {

	/**
	 * Fixed so serialized forms stay readable after edits that keep fields compatible; changing it
	 * makes earlier serialized objects fail to load.
	 */
	private static final long serialVersionUID = 6945807255481099643L;
	/**
	 * Bean introspection names properties after the accessors, so this field appears as appShopId,
	 * not AppShopId.
	 */
	private int AppShopId;
	private int AppShopOrigin;
	private int BonusNum;
	/**
	 * Amounts are binary doubles, so for example 0.1 + 0.2 gives 0.30000000000000004; round before
	 * showing or comparing them.
	 */
	private double checkAmount;
	private double TradeAmount;
	private String BonusTaskId;// 红包名ID
	private String AdvertPic;//广告图片地址
	private String AdvertTopic;//广告标题
	private String AdvertContent;
	private String BonusClass;
	private String BounsType;
	/**
	 * Dates are kept as raw strings; no format is enforced here.
	 */
	private String BeginDate;
	private String EndDate;
	private String AdvertName;
	private String AdvertWords;
	private String OrderId;
	
	private double BonusAmount;
	private String MerId;
	/**
	 * A price held as text while BonusAmount beside it is a double, so the two cannot be combined
	 * without parsing.
	 */
	private String BounsPrice;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public int getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(int appShopId) {
		AppShopId = appShopId;
	}

	public int getAppShopOrigin() {
		return AppShopOrigin;
	}

	public void setAppShopOrigin(int appShopOrigin) {
		AppShopOrigin = appShopOrigin;
	}

	public int getBonusNum() {
		return BonusNum;
	}

	public void setBonusNum(int bonusNum) {
		BonusNum = bonusNum;
	}

	public String getBonusTaskId() {
		return BonusTaskId;
	}

	public void setBonusTaskId(String bonusTaskId) {
		BonusTaskId = bonusTaskId;
	}

	public String getMerId() {
		return MerId;
	}

	public void setMerId(String merId) {
		MerId = merId;
	}

	public String getAdvertPic() {
		return AdvertPic;
	}

	public void setAdvertPic(String advertPic) {
		AdvertPic = advertPic;
	}

	public String getAdvertTopic() {
		return AdvertTopic;
	}

	public void setAdvertTopic(String advertTopic) {
		AdvertTopic = advertTopic;
	}

	public String getAdvertContent() {
		return AdvertContent;
	}

	public void setAdvertContent(String advertContent) {
		AdvertContent = advertContent;
	}

	public String getBounsType() {
		return BounsType;
	}

	public void setBounsType(String bounsType) {
		BounsType = bounsType;
	}

	public String getBonusClass() {
		return BonusClass;
	}

	public void setBonusClass(String bonusClass) {
		BonusClass = bonusClass;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getAdvertName() {
		return AdvertName;
	}

	public void setAdvertName(String advertName) {
		AdvertName = advertName;
	}

	public String getAdvertWords() {
		return AdvertWords;
	}

	public void setAdvertWords(String advertWords) {
		AdvertWords = advertWords;
	}

	public double getBonusAmount() {
		return BonusAmount;
	}

	public void setBonusAmount(double bonusAmount) {
		BonusAmount = bonusAmount;
	}

	public double getCheckAmount() {
		return checkAmount;
	}

	public void setCheckAmount(double checkAmount) {
		this.checkAmount = checkAmount;
	}

	public double getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public String getBounsPrice() {
		return BounsPrice;
	}

	public void setBounsPrice(String bounsPrice) {
		BounsPrice = bounsPrice;
	}
	

}
