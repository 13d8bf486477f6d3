/*
 * Fetches shop statistics from GetAppShopStatistics on sWebShopNew.asmx; the request sends only
 * the auth SOAP header, and GetJsonData returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopStatisticsService implements IGetServiceData {
	
	GetAuthCode getAuthCode;

	public GetAppShopStatisticsService() {
		// The request is built once here, so each instance always sends the same call.
		getAuthCode = new GetAuthCode(
				"GetAppShopStatistics","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String strJson= getAuthCode.GetData();
		return strJson;
	}
	class GetAuthCode extends GetWebServiceData
	{
		public GetAuthCode(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
