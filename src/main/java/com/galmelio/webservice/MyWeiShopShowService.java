/*
 * Calls GetNameByAppShopId on sWebShopNew.asmx with the auth header and AppShopId as the only
 * parameter. GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 根据授权编号查看微店名 */
public class MyWeiShopShowService implements IGetServiceData {
	String AppShopId;
	GetWebData getWebData;

	public MyWeiShopShowService(String AppShopId) {
		this.AppShopId = AppShopId;
		// This is built after AppShopId is set, because the GetWebData constructor reads it.
		getWebData = new GetWebData("GetNameByAppShopId",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);

			rpc.addProperty("AppShopId", AppShopId);

		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
