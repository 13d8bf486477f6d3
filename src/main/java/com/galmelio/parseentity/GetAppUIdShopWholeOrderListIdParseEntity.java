/*
 * Holds one order's details as flat fields: order and recipient identifiers, contact and address,
 * state, one product's id, name, price and quantity, the delivery fee, a total, several int flags,
 * a success flag and a message. Every accessor only reads or writes its own field and nothing
 * derives one value from another. TradeAmount is therefore whatever was set and is not recomputed
 * from TradePrice, Number and DeliverFee. No constructor is declared, so a new instance starts
 * with null strings, zero numbers and Result false.
 */
package com.galmelio.parseentity;

/**
 * 描述：获取订单详情
 * 方法：GetAppUIdShopWholeOrderListId
 */
public class GetAppUIdShopWholeOrderListIdParseEntity extends BaseParseentity {

	/** 订单记录ID */
	private int RecordNumber;
	/** 订单编号 */
	private String OrderListId;
	/** 收货人编号 */
	private String ReId;
	/** 联系电话 */
	private String Tel;
	/** 配送地址 */
	private String ReAddress;
	/** 状态ID */
	private int StateId;
	/** 状态名 */
	private String StateName;
	/** 创建时间 */
	private String CreateDate;
	/** 产品编号 */
	private String ProductId;
	/** 产品名称 */
	private String ProductName;
	/** 产品价格 */
	private double TradePrice;
	/** 产品数量 */
	private int Number;
	/** 运输费用 */
	private double DeliverFee;
	/** 图片链接 */
	private String PicLink;
	/** 授权 */
	private int Present;
	/** 授权名 */
	private String PresentName;
	/** 取消 */
	private int IsCancel;
	/** 完成 */
	private int IsFinish;
	/** 支付 */
	private int IsPay;
	/** 回收 */
	private int IsRecy;
	/** 评价 */
	private int Eval;
	/**
	 * The success flag defaults to false, so an instance that was never filled reads as a failure.
	 */
	private boolean Result;
	/** 提示 */
	private String Msg;
	/** 收货人 */
	private String ReName;
	/** 订单备注 */
	private String Remark;

	/** 总额 */
	private double TradeAmount;

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getReName() {
		return ReName;
	}

	public void setReName(String reName) {
		ReName = reName;
	}

	public int getRecordNumber() {
		return RecordNumber;
	}

	public void setRecordNumber(int recordNumber) {
		RecordNumber = recordNumber;
	}

	public String getOrderListId() {
		return OrderListId;
	}

	public void setOrderListId(String orderListId) {
		OrderListId = orderListId;
	}

	public String getReId() {
		return ReId;
	}

	public void setReId(String reId) {
		ReId = reId;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getReAddress() {
		return ReAddress;
	}

	public void setReAddress(String reAddress) {
		ReAddress = reAddress;
	}

	public int getStateId() {
		return StateId;
	}

	public void setStateId(int stateId) {
		StateId = stateId;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	/**
	 * CreateDate is kept as an unparsed String, so its format is whatever the source supplied.
	 */
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public double getTradePrice() {
		return TradePrice;
	}

	/**
	 * TradePrice and the other money fields are doubles, so a sum such as price times quantity
	 * plus fee may carry binary rounding error; round it before display.
	 */
	public void setTradePrice(double tradePrice) {
		TradePrice = tradePrice;
	}

	public double getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public int getNumber() {
		return Number;
	}

	/**
	 * Quantity is an int with no range check, so zero or negative values are stored as given.
	 */
	public void setNumber(int number) {
		Number = number;
	}

	public double getDeliverFee() {
		return DeliverFee;
	}

	public void setDeliverFee(double deliverFee) {
		DeliverFee = deliverFee;
	}

	public String getPicLink() {
		return PicLink;
	}

	public void setPicLink(String picLink) {
		PicLink = picLink;
	}

	public int getPresent() {
		return Present;
	}

	public void setPresent(int present) {
		Present = present;
	}

	public String getPresentName() {
		return PresentName;
	}

	public void setPresentName(String presentName) {
		PresentName = presentName;
	}

	public int getIsCancel() {
		return IsCancel;
	}

	/**
	 * IsCancel, IsFinish, IsPay, IsRecy and Eval are ints rather than booleans, so this class
	 * accepts any int and gives no meaning to particular values.
	 */
	public void setIsCancel(int isCancel) {
		IsCancel = isCancel;
	}

	public int getIsFinish() {
		return IsFinish;
	}

	public void setIsFinish(int isFinish) {
		IsFinish = isFinish;
	}

	public int getIsPay() {
		return IsPay;
	}

	public void setIsPay(int isPay) {
		IsPay = isPay;
	}

	public int getIsRecy() {
		return IsRecy;
	}

	public void setIsRecy(int isRecy) {
		IsRecy = isRecy;
	}

	public int getEval() {
		return Eval;
	}

	public void setEval(int eval) {
		Eval = eval;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		this.Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

}
