/*
 * Holds the full detail of one order: order, member, shop and status fields, money amounts, a
 * product list, a list of state entries, int flags, a Sign string, a success flag and a message.
 * It can be built in one step through the all-fields constructor, or created empty and filled
 * through setters; either way the object only stores values and derives none. Money appears in two
 * forms, TradeAmount, DeliverFee and StrTradeAmount as strings and the coupon, balance and
 * received amounts as doubles, so code reading amounts must handle both.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.DataToStateEntity;
import com.galmelio.entity.ProductDataEntity;

import java.util.List;

/**
 * 获取订单列表详细
 */
public class GetAppUIdShopWholeOrderListIdV2ParseEntity extends BaseParseentity {

	/** 订单编号 */
	private String SendOrderId;

	/**
	 * Leaves every reference field null, every number zero and Result false; the setters then fill
	 * fields one at a time.
	 */
	public GetAppUIdShopWholeOrderListIdV2ParseEntity() {
		super();
	}

	/**
	 * Assigns each field from its same-named parameter, one parameter per field. Many neighbouring
	 * parameters share a type, such as the run of Strings from memberId to memberAddress and the
	 * six ints from isCancel to isTurn. Swapping two of them therefore compiles and silently
	 * stores values in the wrong fields.
	 */
	public GetAppUIdShopWholeOrderListIdV2ParseEntity(String sendOrderId,
			String memberId, String memberName, String memberPhone,
			String memberAddress, int stateId, String stateName,
			String createDate, String tradeAmount, String deliverFee,
			double useCouponsAmount, String strTradeAmount,
			double memberBalance, double receAmount, String billFashion,
			String appShopId, String appShopName, String remark,
			List<ProductDataEntity> productData, int isCancel, int isFinish,
			int isPay, int isRecy, int eval, int isTurn,
			List<DataToStateEntity> dataToState, String sign, String shopNo,
			String shopName, int isCode, int isExpress, boolean result,
			String msg) {
		super();
		SendOrderId = sendOrderId;
		MemberId = memberId;
		MemberName = memberName;
		MemberPhone = memberPhone;
		MemberAddress = memberAddress;
		StateId = stateId;
		StateName = stateName;
		CreateDate = createDate;
		// The trade amount and delivery fee arrive as text, unlike the coupon, balance and
		// received amounts, which are doubles; arithmetic on them needs a parse step such as
		// Double.parseDouble first.
		TradeAmount = tradeAmount;
		DeliverFee = deliverFee;
		UseCouponsAmount = useCouponsAmount;
		StrTradeAmount = strTradeAmount;
		MemberBalance = memberBalance;
		ReceAmount = receAmount;
		BillFashion = billFashion;
		AppShopId = appShopId;
		AppShopName = appShopName;
		Remark = remark;
		// The product and state lists are stored by reference, not copied, so the caller and this
		// object share them.
		ProductData = productData;
		IsCancel = isCancel;
		IsFinish = isFinish;
		IsPay = isPay;
		IsRecy = isRecy;
		Eval = eval;
		IsTurn = isTurn;
		DataToState = dataToState;
		Sign = sign;
		ShopNo = shopNo;
		ShopName = shopName;
		IsCode = isCode;
		IsExpress = isExpress;
		Result = result;
		Msg = msg;
	}

	/**
	 * 店铺编号
	 */
	private String ShopNo;
	/**
	 * 店铺名
	 */
	private String ShopName;
	/** 会员编号 */
	private String MemberId;
	/** 会员名 */
	private String MemberName;
	/** 会员电话 */
	private String MemberPhone;
	/** 会员地址 */
	private String MemberAddress;
	/** 状态编号 */
	private int StateId;
	/** 状态名 */
	private String StateName;
	/** 创建时间 */
	private String CreateDate;
	/** 交易金额 */
	private String TradeAmount;
	/** 发货金额 */
	private String DeliverFee;
	/** 优惠券抵扣金额 */
	private double UseCouponsAmount;
	/** 订单金额 */
	private String StrTradeAmount;
	/** 历史余额 */
	private double MemberBalance;
	/** 实际付款金额 ReceAmount */
	private double ReceAmount;
	/** 计费方式 */
	private String BillFashion;
	/** 商家Id */
	private String AppShopId;
	/** 商家名 */
	private String AppShopName;
	/** 备注 */
	private String Remark;
	/** 产品Data */
	private List<ProductDataEntity> ProductData;
	/** 是否取消 */
	private int IsCancel;
	/** 是否结算 */
	private int IsFinish;
	/** 是否付款 */
	private int IsPay;
	/** 是否入库 */
	private int IsRecy;
	/** 是否评价 */
	private int Eval;
	/** 是否转化 */
	private int IsTurn;
	/** 数据状态 */
	private List<DataToStateEntity> DataToState;
	/** 签名 */
	private String Sign;
	/** 是否提货码 */
	private int IsCode;
	/** 是否需要快递 */
	private int IsExpress;

	private boolean Result;
	/** 返回信息 */
	private String Msg;

	/**
	 * ShopNo and ShopName are separate from AppShopId and AppShopName; each pair has its own
	 * fields and accessors, and nothing keeps the two pairs in step.
	 */
	public String getShopNo() {
		return ShopNo;
	}

	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	/** 订单编号 */
	public String getSendOrderId() {
		return SendOrderId;
	}

	/**
	 * Neither constructor path requires the order id, so the no-argument route leaves it null
	 * until this setter runs.
	 */
	public void setSendOrderId(String sendOrderId) {
		this.SendOrderId = sendOrderId;
	}

	/** 会员编号 */
	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		this.MemberId = memberId;
	}

	/** 会员名 */
	public String getMemberName() {
		return MemberName;
	}

	public void setMemberName(String memberName) {
		this.MemberName = memberName;
	}

	/** 会员电话 */
	public String getMemberPhone() {
		return MemberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.MemberPhone = memberPhone;
	}

	/** 会员地址 */
	public String getMemberAddress() {
		return MemberAddress;
	}

	public void setMemberAddress(String memberAddress) {
		this.MemberAddress = memberAddress;
	}

	/** 状态编号 */
	public int getStateId() {
		return StateId;
	}

	public void setStateId(int stateId) {
		this.StateId = stateId;
	}

	/** 状态名 */
	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		this.StateName = stateName;
	}

	/** 创建时间 */
	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	/** 交易金额 */
	public String getTradeAmount() {
		return TradeAmount;
	}

	/**
	 * Accepts any string, including null or a non-numeric value; nothing here checks that it
	 * parses as an amount.
	 */
	public void setTradeAmount(String tradeAmount) {
		this.TradeAmount = tradeAmount;
	}

	/** 发货金额 */
	public String getDeliverFee() {
		return DeliverFee;
	}

	/** 抵扣的优惠券金额 */
	public double getUseCouponsAmount() {
		return UseCouponsAmount;
	}

	/**
	 * The coupon deduction is a double with no sign or range check.
	 */
	public void setUseCouponsAmount(double useCouponsAmount) {
		UseCouponsAmount = useCouponsAmount;
	}

	/** 会员余额 */
	public void setMemberBalance(double memberBalance) {
		MemberBalance = memberBalance;
	}

	/** 发货金额 */
	public void setDeliverFee(String deliverFee) {
		this.DeliverFee = deliverFee;
	}

	/** 订单金额 */
	public String getStrTradeAmount() {
		return StrTradeAmount;
	}

	public void setStrTradeAmount(String strTradeAmount) {
		this.StrTradeAmount = strTradeAmount;
	}

	/** 历史余额 */
	public double getMemberBalance() {
		return MemberBalance;
	}

	/** 实际付款金额 */
	public double getReceAmount() {
		return ReceAmount;
	}

	/**
	 * ReceAmount is kept independently of TradeAmount, UseCouponsAmount and MemberBalance. No
	 * method here derives it from them, so a caller that changes one must update the others
	 * itself.
	 */
	public void setReceAmount(double receAmount) {
		ReceAmount = receAmount;
	}

	/** 计费方式 */
	public String getBillFashion() {
		return BillFashion;
	}

	public void setBillFashion(String billFashion) {
		this.BillFashion = billFashion;
	}

	/** 商家Id */
	public String getAppShopId() {
		return AppShopId;
	}

	public void setAppShopId(String appShopId) {
		this.AppShopId = appShopId;
	}

	/** 商家名 */
	public String getAppShopName() {
		return AppShopName;
	}

	public void setAppShopName(String appShopName) {
		this.AppShopName = appShopName;
	}

	/** 备注 */
	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	/** 产品Data */
	public List<ProductDataEntity> getProductData() {
		// Returns the stored list itself, so adding or removing items through it changes this
		// object's contents.
		return ProductData;
	}

	public void setProductData(List<ProductDataEntity> productData) {
		this.ProductData = productData;
	}

	/** 是否取消 */
	public int getIsCancel() {
		return IsCancel;
	}

	public void setIsCancel(int isCancel) {
		this.IsCancel = isCancel;
	}

	/** 是否结算 */
	public int getIsFinish() {
		return IsFinish;
	}

	public void setIsFinish(int isFinish) {
		this.IsFinish = isFinish;
	}

	/** 是否付款 */
	public int getIsPay() {
		return IsPay;
	}

	public void setIsPay(int isPay) {
		this.IsPay = isPay;
	}

	/** 是否入库 */
	public int getIsRecy() {
		return IsRecy;
	}

	public void setIsRecy(int isRecy) {
		this.IsRecy = isRecy;
	}

	/** 是否评价 */
	public int getEval() {
		return Eval;
	}

	public void setEval(int eval) {
		this.Eval = eval;
	}

	/** 是否转化 */
	public int getIsTurn() {
		return IsTurn;
	}

	public void setIsTurn(int isTurn) {
		this.IsTurn = isTurn;
	}

	/** 数据状态 */
	public List<DataToStateEntity> getDataToState() {
		return DataToState;
	}

	/**
	 * A null list is stored as is, so callers iterating getDataToState must handle null.
	 */
	public void setDataToState(List<DataToStateEntity> dataToState) {
		this.DataToState = dataToState;
	}

	/** 签名 */
	public String getSign() {
		return Sign;
	}

	/**
	 * Sign is stored and returned as given; nothing here computes or verifies it.
	 */
	public void setSign(String sign) {
		this.Sign = sign;
	}

	/** 是否提货码 */
	public int getIsCode() {
		return IsCode;
	}

	/**
	 * IsCode and IsExpress are ints rather than booleans, so any int is accepted and this class
	 * gives no value a special meaning.
	 */
	public void setIsCode(int isCode) {
		this.IsCode = isCode;
	}

	/** 是否需要快递 */
	public int getIsExpress() {
		return IsExpress;
	}

	public void setIsExpress(int isExpress) {
		this.IsExpress = isExpress;
	}

	/** 是否成功 */
	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		this.Result = result;
	}

	/** 返回信息 */
	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	@Override
	public String toString() {
		// Lists every field as Name=value, printing null references as null and rendering the two
		// lists through their own toString. The output includes the member name, phone and address
		// in full.
		return "GetAppUIdShopWholeOrderListIdV2ParseEntity [SendOrderId="
				+ SendOrderId + ", MemberId=" + MemberId + ", MemberName="
				+ MemberName + ", MemberPhone=" + MemberPhone
				+ ", MemberAddress=" + MemberAddress + ", StateId=" + StateId
				+ ", StateName=" + StateName + ", CreateDate=" + CreateDate
				+ ", TradeAmount=" + TradeAmount + ", DeliverFee="
				+ DeliverFee + ", UseCouponsAmount=" + UseCouponsAmount
				+ ", StrTradeAmount=" + StrTradeAmount + ", MemberBalance="
				+ MemberBalance + ", ReceAmount=" + ReceAmount
				+ ", BillFashion=" + BillFashion + ", AppShopId=" + AppShopId
				+ ", AppShopName=" + AppShopName + ", Remark=" + Remark
				+ ", ProductData=" + ProductData + ", IsCancel=" + IsCancel
				+ ", IsFinish=" + IsFinish + ", IsPay=" + IsPay + ", IsRecy="
				+ IsRecy + ", Eval=" + Eval + ", IsTurn=" + IsTurn
				+ ", DataToState=" + DataToState + ", Sign=" + Sign
				+ ", ShopNo=" + ShopNo + ", ShopName=" + ShopName + ", IsCode="
				+ IsCode + ", IsExpress=" + IsExpress + ", Result=" + Result
				+ ", Msg=" + Msg + "]";
	}

}
