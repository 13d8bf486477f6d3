/*
 * Holds the parsed data for a coin transfer panel: a From* group and a To* group of merchant
 * fields, trade amount values, display flags and the Result and Msg status. Every value except
 * Result is a String, so amounts and balances must be converted before any arithmetic. The class
 * is a plain bean whose getters and setters are independent and need no call order. Its fields are
 * declared in several blocks apart from their accessors.
 */
package com.galmelio.parseentity;

/**
 * 获取非NC和DC商家币--转让显示面板信息--解析实体类
 */
public class GetZmTransferShowInfoParseEntity extends BaseParseentity {

	/**
	 * ToMerTitle and ToTitle, ToTradeAmount and TradeAmount, and ToChangeProductBalance and
	 * ChangeProductBalance are each separate fields with separate accessors, so setting one never
	 * changes its partner.
	 */
	private String ToMerTitle;
	private String ToChangeProductBalance;
	private String TostrTradeAmount;
	private String ToTradeAmount;
	/**
	 * IsBa and IsShow are Strings, not booleans, so a check has to compare their text.
	 */
	private String IsBa; // 是否是在ba内
	private String IsShow; // 是否显示
	private String LimitTitle; // 提示信息

	public String getToMerTitle() {
		return ToMerTitle;
	}

	public void setToMerTitle(String toMerTitle) {
		ToMerTitle = toMerTitle;
	}

	public String getToChangeProductBalance() {
		return ToChangeProductBalance;
	}

	public void setToChangeProductBalance(String toChangeProductBalance) {
		ToChangeProductBalance = toChangeProductBalance;
	}

	/**
	 * The accessor names keep the lowercase str after To, matching the field TostrTradeAmount
	 * rather than ToStrTradeAmount.
	 */
	public String getTostrTradeAmount() {
		return TostrTradeAmount;
	}

	public void setTostrTradeAmount(String tostrTradeAmount) {
		TostrTradeAmount = tostrTradeAmount;
	}

	public String getToTradeAmount() {
		return ToTradeAmount;
	}

	public void setToTradeAmount(String toTradeAmount) {
		ToTradeAmount = toTradeAmount;
	}

	public String getIsBa() {
		return IsBa;
	}

	public void setIsBa(String isBa) {
		IsBa = isBa;
	}

	public String getIsShow() {
		return IsShow;
	}

	public void setIsShow(String isShow) {
		IsShow = isShow;
	}

	public String getLimitTitle() {
		return LimitTitle;
	}

	public void setLimitTitle(String limitTitle) {
		LimitTitle = limitTitle;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	/**
	 * The class stores value as one String and never splits or parses it, so any combined values
	 * inside it must be taken apart by the caller.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	private boolean Result;
	private String value;

	public String getFromTitle() {
		return FromTitle;
	}

	public void setFromTitle(String fromTitle) {
		FromTitle = fromTitle;
	}

	public String getFromMerId() {
		return FromMerId;
	}

	public void setFromMerId(String fromMerId) {
		FromMerId = fromMerId;
	}

	public String getFromMerName() {
		return FromMerName;
	}

	public void setFromMerName(String fromMerName) {
		FromMerName = fromMerName;
	}

	public String getFromGoldBalance() {
		return FromGoldBalance;
	}

	public void setFromGoldBalance(String fromGoldBalance) {
		FromGoldBalance = fromGoldBalance;
	}

	public String getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		TradeAmount = tradeAmount;
	}

	/**
	 * The field strTradeAmount starts lowercase, unlike TradeAmount, so the two are distinct
	 * properties with the accessors getStrTradeAmount and getTradeAmount.
	 */
	public String getStrTradeAmount() {
		return strTradeAmount;
	}

	public void setStrTradeAmount(String strTradeAmount) {
		this.strTradeAmount = strTradeAmount;
	}

	public String getChangeProductBalance() {
		return ChangeProductBalance;
	}

	public void setChangeProductBalance(String changeProductBalance) {
		ChangeProductBalance = changeProductBalance;
	}

	public String getToTitle() {
		return ToTitle;
	}

	public void setToTitle(String toTitle) {
		ToTitle = toTitle;
	}

	public String getToMerId() {
		return ToMerId;
	}

	public void setToMerId(String toMerId) {
		ToMerId = toMerId;
	}

	public String getToMerName() {
		return ToMerName;
	}

	public void setToMerName(String toMerName) {
		ToMerName = toMerName;
	}

	public String getToGoldBalance() {
		return ToGoldBalance;
	}

	public void setToGoldBalance(String toGoldBalance) {
		ToGoldBalance = toGoldBalance;
	}

	public String getFromIcon() {
		return FromIcon;
	}

	public void setFromIcon(String fromIcon) {
		FromIcon = fromIcon;
	}

	public String getToIcon() {
		return ToIcon;
	}

	public void setToIcon(String toIcon) {
		ToIcon = toIcon;
	}

	public String getTradeAmountInfo() {
		return TradeAmountInfo;
	}

	public void setTradeAmountInfo(String tradeAmountInfo) {
		TradeAmountInfo = tradeAmountInfo;
	}

	/**
	 * All of these start as null and stay null if the response lacks the key, so display code
	 * reading them must handle null.
	 */
	private String FromTitle;
	private String FromMerId;
	private String FromMerName;
	private String FromGoldBalance;
	private String TradeAmount;
	private String strTradeAmount;
	private String ChangeProductBalance;
	private String ToTitle;
	private String ToMerId;
	private String ToMerName;
	private String ToGoldBalance;
	private String FromIcon;
	private String ToIcon;
	private String TradeAmountInfo;
	/**
	 * Msg is declared last, with its accessors just below; field order has no effect on parsing or
	 * access.
	 */
	private String Msg;

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	// Result=>布尔（执行结果）
	// Value=>多个变量值
	// FromTitle=>被转让币标题
	// FromMerId=>被转让币商家编号
	// FromMerName=>被转让币商家名称
	// FromGoldBalance=>被转让币存量金币
	// TradeAmount=>款金币数量，整型（注：包含了生产力点数）
	// strTradeAmount=>转款金币数量，整型（注：不含生产力点数）
	// ChangeProductBalance=>变化的生产点数
	// ToTitle=>接收币标题
	// ToMerId=>接受币商家编号
	// ToMerName=>接受币商家名称
	// ToGoldBalance=>接收币存量金币
	// FromIcon =>标题图标
	// ToIcon=>标题图标
	// TradeAmountInfo=>转款金币提示信息
}
