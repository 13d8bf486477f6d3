/*
 * Sends a shop id, an IsAll flag, a bonus task id and search text to the
 * AppShopBonusAddMemberListJson call on sWebShopNew.asmx. Here AppShopId is an int, while several
 * sibling services send it as a string. The request is built in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusAddMemberListJsonService implements IGetServiceData {

	int AppShopId;//应用编号
	int IsAll;
	String BonusTaskId;//通知编号
	String inputWords;//查询条件
	GetWebData getWebData;
	
	public AppShopBonusAddMemberListJsonService(int appShopId,int isAll,String bonusTaskId,
			String inputWords) {
		AppShopId=appShopId;
		IsAll=isAll;
		BonusTaskId=bonusTaskId;
		this.inputWords=inputWords;
		// The fields above must already be set, because GetWebData copies them into the request
		// when it is created.
		getWebData = new GetWebData("AppShopBonusAddMemberListJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			// The lowercase inputWords name is kept exactly as the remote parameter name.
			rpc.addProperty("inputWords", inputWords);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
