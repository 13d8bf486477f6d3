/*
 * Sends a shop id and a bonus class, both strings, to the AppShopAddBonusJsonV2 call on
 * sWebShopNew.asmx. The request is prepared in the constructor and run by GetJsonData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopAddBonusJsonService implements IGetServiceData {

	String AppShopId;
	String BonusClass;
	GetWebData getWebData;
	
	public AppShopAddBonusJsonService(String appShopId,String bonusClass) {
		AppShopId=appShopId;
		BonusClass=bonusClass;
		// The remote name carries the V2 suffix. The fields are set just above because GetWebData
		// reads them.
		getWebData = new GetWebData("AppShopAddBonusJsonV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("BonusClass", BonusClass);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
