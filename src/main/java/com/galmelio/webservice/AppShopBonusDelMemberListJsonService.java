/*
 * Sends a shop id, an IsAll flag, a bonus task id and an AutoId to the
 * AppShopBonusDelMemberListJson call on sWebShopNew.asmx. AutoId selects the entry for the call;
 * everything else mirrors the add-member request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusDelMemberListJsonService implements IGetServiceData {

	int AppShopId;//应用编号
	int IsAll;
	String BonusTaskId;//通知编号
	int AutoId;
	GetWebData getWebData;
	
	public AppShopBonusDelMemberListJsonService(int appShopId,int isAll,String bonusTaskId, int autoId) {
		AppShopId=appShopId;
		IsAll=isAll;
		BonusTaskId=bonusTaskId;
		AutoId=autoId;
		// This follows the assignments, because GetWebData reads all four fields in its
		// constructor.
		getWebData = new GetWebData("AppShopBonusDelMemberListJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}
	
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("IsAll", IsAll);
			rpc.addProperty("BonusTaskId", BonusTaskId);
			// AutoId is an int, so an unset value goes out as 0, not as null.
			rpc.addProperty("AutoId", AutoId);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
