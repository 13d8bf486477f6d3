/*
 * Holds one order's detail as a request returns it: buyer contact data, shop, state, money
 * amounts, int flags for which actions are allowed, a result flag with a message, and two lists,
 * one of line items and one of return or refund states. Every member is a plain field reached
 * through a getter and setter pair with no logic between them. Values change only through the
 * setters, and no setter checks, converts or copies what it receives.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.OrderDetailEntity;
import com.galmelio.entity.ToState;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int flag and amount at
 * 0, Result false, and every String and list null until a setter runs. Callers reading ProductData
 * or DataToState must allow for null.
 */
public class OrderDetailParseEntity extends BaseParseentity {
    //是否是上门自提拿货
    private int IsExpress;
    //客户留言
    private String Remark;
    //优惠券金额
    private double UseCouponsAmount;
    //记录银行金额
    private String StrTradeAmount;
    //剩余的总额
    private double MemberBalance;
    //发货单编号
    private String SendOrderId;
    //会员编号
    private String MemberId;
    //会员名称
    private String MemberName;
    //联系方式
    private String MemberPhone;
    //地址
    private String MemberAddress;
    //状态编号
    private int StateId;
    //状态名称
    private String StateName;
    //创建时间
    private String CreateDate;
    //总金额
    private double TradeAmount;
    //运费
    private double DeliverFee;
    //应收账款合计 即  实付款:
    private double ReceAmount;
    //开票方式
    private String BillFashion;
    //店铺编号(订单所属于的店铺)
    private String AppShopId;
    //店铺名称
    private String AppShopName;
    //是否可取消
    private int IsCancel;
    //是否确认收货可评论
    private int IsFinish;
    //是否可付款
    private int IsPay;
    //是否可回收
    private int IsRecy;
    //请求结果
    private boolean Result;
    //返回消息
    private String Msg;
    //交易评论
    private  String Eval;
    //订单详情
    private List<OrderDetailEntity> ProductData;
    //是否可退款退货
    private int IsTurn;
    //退款退货状态
    private List<ToState> DataToState;
    /**
     * IsExpress and the other Is flags are ints rather than booleans, so callers compare the
     * number themselves; no range is enforced and any int can be stored.
     */
    public int getIsExpress() {
        return IsExpress;
    }

    public void setIsExpress(int isExpress) {
        IsExpress = isExpress;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getUseCouponsAmount() {
        return UseCouponsAmount;
    }

    public void setUseCouponsAmount(double useCouponsAmount) {
        UseCouponsAmount = useCouponsAmount;
    }

    /**
     * StrTradeAmount is stored apart from the double TradeAmount, and neither setter updates the
     * other, so the two can hold different values.
     */
    public String getStrTradeAmount() {
        return StrTradeAmount;
    }

    public void setStrTradeAmount(String strTradeAmount) {
        StrTradeAmount = strTradeAmount;
    }

    public double getMemberBalance() {
        return MemberBalance;
    }

    public void setMemberBalance(double memberBalance) {
        MemberBalance = memberBalance;
    }

    public int getIsTurn() {
        return IsTurn;
    }

    public void setIsTurn(int isTurn) {
        IsTurn = isTurn;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this entity's list too.
     */
    public List<ToState> getDataToState() {
        return DataToState;
    }

    public void setDataToState(List<ToState> dataToState) {
        DataToState = dataToState;
    }

    /**
     * Like DataToState, the caller gets the stored list of OrderDetailEntity items and shares it;
     * the value is null if the list was never set.
     */
    public List<OrderDetailEntity> getProductData() {
        return ProductData;
    }

    /**
     * Keeps the given list without copying it, so later changes the caller makes to that list are
     * seen here.
     */
    public void setProductData(List<OrderDetailEntity> productData) {
        ProductData = productData;
    }

    public String getSendOrderId() {
        return SendOrderId;
    }

    public void setSendOrderId(String sendOrderId) {
        SendOrderId = sendOrderId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    public String getMemberAddress() {
        return MemberAddress;
    }

    public void setMemberAddress(String memberAddress) {
        MemberAddress = memberAddress;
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

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public double getTradeAmount() {
        return TradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        TradeAmount = tradeAmount;
    }

    public double getDeliverFee() {
        return DeliverFee;
    }

    public void setDeliverFee(double deliverFee) {
        DeliverFee = deliverFee;
    }

    /**
     * ReceAmount is set on its own and is not derived from TradeAmount, DeliverFee or
     * UseCouponsAmount; for example, setting DeliverFee to 10 leaves ReceAmount unchanged.
     */
    public double getReceAmount() {
        return ReceAmount;
    }

    public void setReceAmount(double receAmount) {
        ReceAmount = receAmount;
    }

    public String getBillFashion() {
        return BillFashion;
    }

    public void setBillFashion(String billFashion) {
        BillFashion = billFashion;
    }

    public String getAppShopId() {
        return AppShopId;
    }

    public void setAppShopId(String appShopId) {
        AppShopId = appShopId;
    }

    public String getAppShopName() {
        return AppShopName;
    }

    public void setAppShopName(String appShopName) {
        AppShopName = appShopName;
    }

    /**
     * IsCancel, IsFinish, IsPay and IsRecy are separate fields. Setting one never changes another,
     * and any flag not set reads 0.
     */
    public int getIsCancel() {
        return IsCancel;
    }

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

    public String getEval() {
        return Eval;
    }

    public void setEval(String eval) {
        Eval = eval;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * Result uses the is-prefixed getter, so by JavaBeans naming the property pair is
     * isResult/setResult, named result.
     */
    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }
}
