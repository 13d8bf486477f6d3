/*
 * Holds the data part of a receipt view: member coupons, member info, and amount strings such as
 * stored balance, discount, deductions, gold sesame used and returned, and actual payment, plus
 * Result and Msg. An instance is built either through the all-fields constructor or through the
 * empty constructor followed by setters. Every amount is a String, so nothing here does
 * arithmetic, rounding or consistency checks. Callers parse the amounts themselves and must handle
 * null or non-numeric values.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.MemberBrandCouponsSListEntity;
import com.galmelio.entity.MemberInfoModelEntity;

import java.util.List;

/**
 * 描述：获取结算单数据的data部分
 */
public class ShowReceiptV2ParseEntity extends BaseParseentity {

	private List<MemberBrandCouponsSListEntity> MemberBrandCouponsSList;	//优惠券list
	private MemberInfoModelEntity MemberInfoModel; // 会员信息
	private String CouponsInfo; //优惠券显示
	private String AvailableGoldSesame;	//可用金芝麻
	private String StoredBalance;	//储值余额
	private String ExpenseAmount;	//消费金额
	private String Discount;	//折扣
	/**
	 * UseStoredBalance, UseBalance and AvailableBalance are three separate fields; setting one
	 * never updates the others.
	 */
	private String UseStoredBalance;	//使用储值金额（CAL）  
	private String UseBalance;      //使用储值金额
	private String AvailableBalance; //可用储值余额
	private String UseCouponsAmount;	//抵扣
	private String UseGoldSesame;	//使用金芝麻
	private String ReturnGold;	//返还金芝麻
	private String ActualPayment;	//实付
	private boolean Result;	//结果
	private String Msg;	//返回信息
	
	
	/**
	 * The arguments are positional and mostly Strings, so swapping two of them still compiles
	 * without warning. Note that useBalance and availableBalance come right after
	 * useStoredBalance, not at the end. Each argument is stored by reference with no copy or
	 * check, so a null list stays null.
	 */
	public ShowReceiptV2ParseEntity(List<MemberBrandCouponsSListEntity> memberBrandCouponsSList,
			MemberInfoModelEntity memberInfoModel, String couponsInfo,
			String availableGoldSesame, String storedBalance,
			String expenseAmount, String discount, String useStoredBalance,String useBalance,String availableBalance,
			String useCouponsAmount, String useGoldSesame,
			String returnGold, String actualPayment, boolean result, String msg) {
		super();
		MemberBrandCouponsSList = memberBrandCouponsSList;
		MemberInfoModel = memberInfoModel;
		CouponsInfo = couponsInfo;
		AvailableGoldSesame = availableGoldSesame;
		StoredBalance = storedBalance;
		ExpenseAmount = expenseAmount;
		Discount = discount;
		UseStoredBalance = useStoredBalance;
		UseBalance = useBalance;
		AvailableBalance = availableBalance;
		UseCouponsAmount = useCouponsAmount;
		UseGoldSesame = useGoldSesame;
		ReturnGold = returnGold;
		ActualPayment = actualPayment;
		Result = result;
		Msg = msg;
	}

	/**
	 * Leaves every reference null and Result false until the setters run.
	 */
	public ShowReceiptV2ParseEntity() {

	}
	
	/**
	 * Returns the stored list object itself, so changes made by callers show up in this entity.
	 */
	public List<MemberBrandCouponsSListEntity> getMemberBrandCouponsSList() {
		return MemberBrandCouponsSList;
	}
	

	public void setMemberBrandCouponsSList(
			List<MemberBrandCouponsSListEntity> memberBrandCouponsSList) {
		MemberBrandCouponsSList = memberBrandCouponsSList;
	}

	public MemberInfoModelEntity getMemberInfoModel() {
		return MemberInfoModel;
	}

	public void setMemberInfoModel(MemberInfoModelEntity memberInfoModel) {
		MemberInfoModel = memberInfoModel;
	}

	public String getCouponsInfo() {
		return CouponsInfo;
	}

	public void setCouponsInfo(String couponsInfo) {
		CouponsInfo = couponsInfo;
	}

	public String getAvailableGoldSesame() {
		return AvailableGoldSesame;
	}

	public void setAvailableGoldSesame(String availableGoldSesame) {
		AvailableGoldSesame = availableGoldSesame;
	}

	public String getStoredBalance() {
		return StoredBalance;
	}

	public void setStoredBalance(String storedBalance) {
		StoredBalance = storedBalance;
	}

	public String getExpenseAmount() {
		return ExpenseAmount;
	}

	public void setExpenseAmount(String expenseAmount) {
		ExpenseAmount = expenseAmount;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getUseStoredBalance() {
		return UseStoredBalance;
	}

	public void setUseStoredBalance(String useStoredBalance) {
		UseStoredBalance = useStoredBalance;
	}

	public String getUseCouponsAmount() {
		return UseCouponsAmount;
	}

	public void setUseCouponsAmount(String useCouponsAmount) {
		UseCouponsAmount = useCouponsAmount;
	}

	public String getUseGoldSesame() {
		return UseGoldSesame;
	}

	public void setUseGoldSesame(String useGoldSesame) {
		UseGoldSesame = useGoldSesame;
	}

	public String getReturnGold() {
		return ReturnGold;
	}

	public void setReturnGold(String returnGold) {
		ReturnGold = returnGold;
	}

	public String getActualPayment() {
		return ActualPayment;
	}

	public void setActualPayment(String actualPayment) {
		ActualPayment = actualPayment;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
	

	public String getUseBalance() {
		return UseBalance;
	}

	public void setUseBalance(String useBalance) {
		this.UseBalance = useBalance;
	}
	
	

	public String getAvailableBalance() {
		return AvailableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		AvailableBalance = availableBalance;
	}


	/**
	 * String fields are wrapped in single quotes, so null prints as 'null' and an empty value
	 * prints as ''. The coupon list and member model print through their own toString without
	 * quotes.
	 */
	@Override
	public String toString()
	{
		return "ShowReceiptV2ParseEntity{" + "MemberBrandCouponsSList="+MemberBrandCouponsSList+", MemberInfoModel=" + MemberInfoModel
						+ ", CouponsInfo='" + CouponsInfo + '\'' + ", AvailableGoldSesame='" + AvailableGoldSesame + '\'' + ", StoredBalance='" + StoredBalance + '\'' + ", ExpenseAmount='" + ExpenseAmount + '\'' + ", Discount='" + Discount + '\''
						+ ", UseStoredBalance='" + UseStoredBalance + '\'' + ", UseBalance='" + UseBalance + '\'' + ", AvailableBalance='" + AvailableBalance + '\'' + ", UseCouponsAmount='" + UseCouponsAmount + '\'' + ", UseGoldSesame='" + UseGoldSesame + '\'' + ", ReturnGold='"
						+ ReturnGold + '\'' + ", ActualPayment='" + ActualPayment + '\'' + ", Result=" + Result + ", Msg='" + Msg + '\'' + '}';
	}

}
