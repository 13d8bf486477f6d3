/*
 * Wraps the parameterless GetShopAuthenticationInfo operation. The constructor builds the request
 * with the authentication header, and GetJsonData returns the inner GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopAuthenticationInfoService implements IGetServiceData {

	GetWebData getWebData;

	class GetWebData extends GetWebServiceData {
		@Override
		public String ExcepVaule() {
			// Fixed JSON with a null Data field besides Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";

		}

		public GetWebData(String MethodName, String PointUrl, Element[] arr) {
			super(MethodName, PointUrl, arr);
		}
	}

	public GetShopAuthenticationInfoService() {
		getWebData = new GetWebData("GetShopAuthenticationInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();

		return jsonString;
	}
}
