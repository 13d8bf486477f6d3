package com.galmelio.redenvelope;

import com.galmelio.entity.IsDirDateEntity;
import com.galmelio.parseentity.BaseParseentity;

import java.util.List;

/**
 * Parsed response for a bonus advert record. Each getter and setter only stores or returns its
 * field, with no checks or conversion. Accessor names follow the field names exactly as written,
 * so BounsPrice and BounsType keep that spelling. Renaming an accessor changes the property name
 * that any bean-based binding sees.
 */
public class AppShopGetBonusAdvertRecordJsonParseEntity extends BaseParseentity
{
	private String AdvertPic;
	private String AdvertName;
	private String AdvertTopic;
	private String AdvertWords;
	private String AdvertContent;
	/**
	 * The primitive fields below start at 0 and cannot hold null. A count or flag that was never
	 * set reads as 0, the same as an explicit 0.
	 */
	private int BonusNum;
	private int ReturnRate;
	private int AppShopOrigin;
	/**
	 * Amounts are held as double, so values such as 0.1 are binary approximations.
	 */
	private double BounsPrice;
	private double BonusAmount;
	private double TradeAmount;
	private int IsSend;
	private int IsSendShow;
	private String BounsType;
	private String BonusClass;
	private String GroupClass;
	private String BonusTaskId;
	private String BeginDate;
	private String EndDate;
	private String SendTitle;
	private String Sendtxt;
	private String MerId;
	private int IsSave;
	private int MemberNum;
	/**
	 * Unlike the other amounts, ReturnAmount is kept as text, so callers must parse it themselves.
	 * It is null until set.
	 */
	private String ReturnAmount;
	private String Msg;
	/**
	 * Result is false until set. The getter is isResult rather than getResult, following the
	 * boolean bean naming.
	 */
	private boolean Result;
	/**
	 * The three lists stay null until their setters run, so callers must check for null as well as
	 * for emptiness.
	 */
	private List<RedBagGiveMeDateEntity> GiveMeDate;
	private List<RedBagSendMinuteDateEntity> SendMinuteDate;
	private List<IsDirDateEntity> IsDirDate;

	/**
	 * @return the isDirDate
	 */
	public List<IsDirDateEntity> getIsDirDate()
	{
		// Returns the stored list itself, not a copy, so changes the caller makes are seen through
		// this object too.
		return IsDirDate;
	}

	/**
	 * @param isDirDate
	 *            the isDirDate to set
	 */
	public void setIsDirDate(List<IsDirDateEntity> isDirDate)
	{
		// Stores the caller's list reference, so later changes to that list show up here.
		IsDirDate = isDirDate;
	}

	/**
	 * @return the isSendShow
	 */
	public int getIsSendShow()
	{
		return IsSendShow;
	}

	/**
	 * @param isSendShow
	 *            the isSendShow to set
	 */
	public void setIsSendShow(int isSendShow)
	{
		IsSendShow = isSendShow;
	}

	/**
	 * @return the memberNum
	 */
	public int getMemberNum()
	{
		return MemberNum;
	}

	/**
	 * @param memberNum
	 *            the memberNum to set
	 */
	public void setMemberNum(int memberNum)
	{
		MemberNum = memberNum;
	}

	/**
	 * @return the returnRate
	 */
	public int getReturnRate()
	{
		return ReturnRate;
	}

	/**
	 * @param returnRate
	 *            the returnRate to set
	 */
	public void setReturnRate(int returnRate)
	{
		ReturnRate = returnRate;
	}

	/**
	 * @return the groupClass
	 */
	public String getGroupClass()
	{
		return GroupClass;
	}

	/**
	 * @param groupClass
	 *            the groupClass to set
	 */
	public void setGroupClass(String groupClass)
	{
		GroupClass = groupClass;
	}

	/**
	 * @return the merId
	 */
	public String getMerId()
	{
		return MerId;
	}

	/**
	 * @param merId
	 *            the merId to set
	 */
	public void setMerId(String merId)
	{
		MerId = merId;
	}

	/**
	 * @return the appShopOrigin
	 */
	public int getAppShopOrigin()
	{
		return AppShopOrigin;
	}

	/**
	 * @param appShopOrigin
	 *            the appShopOrigin to set
	 */
	public void setAppShopOrigin(int appShopOrigin)
	{
		AppShopOrigin = appShopOrigin;
	}

	/**
	 * @return the bonusTaskId
	 */
	public String getBonusTaskId()
	{
		return BonusTaskId;
	}

	/**
	 * @param bonusTaskId
	 *            the bonusTaskId to set
	 */
	public void setBonusTaskId(String bonusTaskId)
	{
		BonusTaskId = bonusTaskId;
	}

	/**
	 * @return the giveMeDate
	 */
	public List<RedBagGiveMeDateEntity> getGiveMeDate()
	{
		return GiveMeDate;
	}

	/**
	 * @param giveMeDate
	 *            the giveMeDate to set
	 */
	public void setGiveMeDate(List<RedBagGiveMeDateEntity> giveMeDate)
	{
		GiveMeDate = giveMeDate;
	}

	/**
	 * @return the bounsType
	 */
	public String getBounsType()
	{
		return BounsType;
	}

	/**
	 * @param bounsType
	 *            the bounsType to set
	 */
	public void setBounsType(String bounsType)
	{
		BounsType = bounsType;
	}

	/**
	 * @return the bonusClass
	 */
	public String getBonusClass()
	{
		return BonusClass;
	}

	/**
	 * @param bonusClass
	 *            the bonusClass to set
	 */
	public void setBonusClass(String bonusClass)
	{
		BonusClass = bonusClass;
	}

	/**
	 * @return the bonusNum
	 */
	public int getBonusNum()
	{
		return BonusNum;
	}

	/**
	 * @param bonusNum
	 *            the bonusNum to set
	 */
	public void setBonusNum(int bonusNum)
	{
		BonusNum = bonusNum;
	}

	/**
	 * @return the bonusAmount
	 */
	public double getBonusAmount()
	{
		return BonusAmount;
	}

	/**
	 * @param bonusAmount
	 *            the bonusAmount to set
	 */
	public void setBonusAmount(double bonusAmount)
	{
		BonusAmount = bonusAmount;
	}

	/**
	 * @return the bounsPrice
	 */
	public double getBounsPrice()
	{
		return BounsPrice;
	}

	/**
	 * @param bounsPrice
	 *            the bounsPrice to set
	 */
	public void setBounsPrice(double bounsPrice)
	{
		this.BounsPrice = bounsPrice;
	}

	/**
	 * @return the returnAmount
	 */
	public String getReturnAmount()
	{
		return ReturnAmount;
	}

	/**
	 * @param returnAmount
	 *            the returnAmount to set
	 */
	public void setReturnAmount(String returnAmount)
	{
		this.ReturnAmount = returnAmount;
	}

	/**
	 * @return the tradeAmount
	 */
	public double getTradeAmount()
	{
		return TradeAmount;
	}

	/**
	 * @param tradeAmount
	 *            the tradeAmount to set
	 */
	public void setTradeAmount(double tradeAmount)
	{
		TradeAmount = tradeAmount;
	}

	/**
	 * @return the beginDate
	 */
	public String getBeginDate()
	{
		return BeginDate;
	}

	/**
	 * @param beginDate
	 *            the beginDate to set
	 */
	public void setBeginDate(String beginDate)
	{
		BeginDate = beginDate;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate()
	{
		return EndDate;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(String endDate)
	{
		EndDate = endDate;
	}

	/**
	 * @return the advertPic
	 */
	public String getAdvertPic()
	{
		return AdvertPic;
	}

	/**
	 * @param advertPic
	 *            the advertPic to set
	 */
	public void setAdvertPic(String advertPic)
	{
		AdvertPic = advertPic;
	}

	/**
	 * @return the advertName
	 */
	public String getAdvertName()
	{
		return AdvertName;
	}

	/**
	 * @param advertName
	 *            the advertName to set
	 */
	public void setAdvertName(String advertName)
	{
		AdvertName = advertName;
	}

	/**
	 * @return the advertTopic
	 */
	public String getAdvertTopic()
	{
		return AdvertTopic;
	}

	/**
	 * @param advertTopic
	 *            the advertTopic to set
	 */
	public void setAdvertTopic(String advertTopic)
	{
		AdvertTopic = advertTopic;
	}

	/**
	 * @return the advertWords
	 */
	public String getAdvertWords()
	{
		return AdvertWords;
	}

	/**
	 * @param advertWords
	 *            the advertWords to set
	 */
	public void setAdvertWords(String advertWords)
	{
		AdvertWords = advertWords;
	}

	/**
	 * @return the advertContent
	 */
	public String getAdvertContent()
	{
		return AdvertContent;
	}

	/**
	 * @param advertContent
	 *            the advertContent to set
	 */
	public void setAdvertContent(String advertContent)
	{
		AdvertContent = advertContent;
	}

	/**
	 * @return the isSend
	 */
	public int getIsSend()
	{
		return IsSend;
	}

	/**
	 * @param isSend
	 *            the isSend to set
	 */
	public void setIsSend(int isSend)
	{
		IsSend = isSend;
	}

	/**
	 * @return the sendMinuteDate
	 */
	public List<RedBagSendMinuteDateEntity> getSendMinuteDate()
	{
		return SendMinuteDate;
	}

	/**
	 * @param sendMinuteDate
	 *            the sendMinuteDate to set
	 */
	public void setSendMinuteDate(
			List<RedBagSendMinuteDateEntity> sendMinuteDate)
	{
		SendMinuteDate = sendMinuteDate;
	}

	/**
	 * @return the sendTitle
	 */
	public String getSendTitle()
	{
		return SendTitle;
	}

	/**
	 * @param sendTitle
	 *            the sendTitle to set
	 */
	public void setSendTitle(String sendTitle)
	{
		SendTitle = sendTitle;
	}

	/**
	 * @return the sendtxt
	 */
	public String getSendtxt()
	{
		return Sendtxt;
	}

	/**
	 * @param sendtxt
	 *            the sendtxt to set
	 */
	public void setSendtxt(String sendtxt)
	{
		Sendtxt = sendtxt;
	}

	public int getIsSave()
	{
		return IsSave;
	}

	public void setIsSave(int isSave)
	{
		IsSave = isSave;
	}

	public boolean isResult()
	{
		return Result;
	}

	public void setResult(boolean result)
	{
		Result = result;
	}

	public String getMsg()
	{
		return Msg;
	}

	public void setMsg(String msg)
	{
		Msg = msg;
	}

}
