/*
 * Forwards 28 stored values to the AppShopBonusASaveJsonV2 call on sWebShopNew.asmx, each under
 * the name of its field. The constructor copies every argument into a field and then builds
 * GetWebData, whose constructor reads them all into the request. GetJsonData runs that request.
 * Dates, amounts and the member list travel as plain strings, and the flags travel as ints. No
 * format or range is checked here.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusASaveJsonService implements IGetServiceData {

	String GroupClass;//组分类
	String MerId;//商家编号
	String AppShopId;//操作用户编号
	int AppShopOrigin;//操作用户角色标示
	String BonusTaskId;//奖励通知编号
	int GiveMe;
	String GiveMeName;
	/**
	 * The Bouns spelling here and in BounsPrice is used the same way in the request parameter
	 * name, so it is what the remote call receives.
	 */
	String BounsType;
	String BonusClass;
	int BonusNum;//点赞奖励购买人数
	String BonusAmount;
	String BounsPrice;//本产品总价
	String ReturnAmount;
	String BeginDate;//开始时间
	String EndDate;//结束时间
	String AdvertPic;
	String AdvertName;
	String AdvertTopic;
	String AdvertWords;
	String AdvertContent;
	int IsSend;
	int SendMinute;
	String SendTitle;
	String Sendtxt;
	/**
	 * This is a single string rather than a collection, so any list encoding is the caller's job.
	 */
	String MemberList;//用户List
	int IsAll;
	int IsFirst;
	int IsDir;
	GetWebData getWebData;
	
	/**
	 * Arguments map one to one, in order, onto the fields. The last two parameters share their
	 * fields' names, which is why they are assigned through this.
	 */
	public AppShopBonusASaveJsonService(String groupClass, String merId,
			String appShopId, int appShopOrigin, String bonusTaskId,
			int giveMe, String giveMeName, String bounsType, String bonusClass,
			int bonusNum, String bonusAmount, String bounsPrice,
			String returnAmount, String beginDate, String endDate,
			String advertPic, String advertName, String advertTopic,
			String advertWords, String advertContent, int isSend,
			int sendMinute, String sendTitle, String sendtxt,
			String memberList, int isAll, int IsFirst, int IsDir) {
		GroupClass = groupClass;
		MerId = merId;
		AppShopId = appShopId;
		AppShopOrigin = appShopOrigin;
		BonusTaskId = bonusTaskId;
		GiveMe = giveMe;
		GiveMeName = giveMeName;
		BounsType = bounsType;
		BonusClass = bonusClass;
		BonusNum = bonusNum;
		BonusAmount = bonusAmount;
		BounsPrice = bounsPrice;
		ReturnAmount = returnAmount;
		BeginDate = beginDate;
		EndDate = endDate;
		AdvertPic = advertPic;
		AdvertName = advertName;
		AdvertTopic = advertTopic;
		AdvertWords = advertWords;
		AdvertContent = advertContent;
		IsSend = isSend;
		SendMinute = sendMinute;
		SendTitle = sendTitle;
		Sendtxt = sendtxt;
		MemberList = memberList;
		IsAll = isAll;
		// Without this, the parameter would assign to itself and the field would stay 0.
		this.IsFirst=IsFirst;
		this.IsDir=IsDir;
		// This has to be the final step. If GetWebData were built earlier, it would read fields
		// still at their defaults.
		getWebData = new GetWebData("AppShopBonusASaveJsonV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}
	
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// Each addProperty uses the field's value at construction time. Changing a field
			// afterwards does not alter this request.
			rpc.addProperty("GroupClass", GroupClass);
			rpc.addProperty("MerId", MerId);
			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("AppShopOrigin", AppShopOrigin);
			rpc.addProperty("BonusTaskId", BonusTaskId);
			rpc.addProperty("GiveMe", GiveMe);
			rpc.addProperty("GiveMeName", GiveMeName);
			rpc.addProperty("BounsType", BounsType);
			rpc.addProperty("BonusClass", BonusClass);
			rpc.addProperty("BonusNum", BonusNum);
			rpc.addProperty("BonusAmount", BonusAmount);
			rpc.addProperty("BounsPrice", BounsPrice);
			rpc.addProperty("ReturnAmount", ReturnAmount);
			rpc.addProperty("BeginDate", BeginDate);
			rpc.addProperty("EndDate", EndDate);
			rpc.addProperty("AdvertPic", AdvertPic);
			rpc.addProperty("AdvertName", AdvertName);
			rpc.addProperty("AdvertTopic", AdvertTopic);
			rpc.addProperty("AdvertWords", AdvertWords);
			rpc.addProperty("AdvertContent", AdvertContent);
			// IsSend, SendMinute, SendTitle and Sendtxt are sent whatever IsSend holds. No value
			// is skipped when a flag is 0.
			rpc.addProperty("IsSend", IsSend);
			rpc.addProperty("SendMinute", SendMinute);
			rpc.addProperty("SendTitle", SendTitle);
			rpc.addProperty("Sendtxt", Sendtxt);
			rpc.addProperty("MemberList", MemberList);
			rpc.addProperty("IsAll", IsAll);
			rpc.addProperty("IsFirst", IsFirst);
			rpc.addProperty("IsDir", IsDir);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
