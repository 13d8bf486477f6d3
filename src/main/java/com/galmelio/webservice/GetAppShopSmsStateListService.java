/*
 * Fetches the list of SMS states from GetAppShopSmsStateList on sWebShopNew.asmx with no
 * parameters beyond the auth header, and returns the reply as JSON through the inner GetWebData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsStateListService implements IGetServiceData {

	private GetWebData getWebData;

	public GetAppShopSmsStateListService() {
		getWebData = new GetWebData(
				"GetAppShopSmsStateList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		return getWebData.GetData();
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);	
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	
}
