/*
 * Fetches brand data as JSON from the GetBrandData SOAP method, which takes no parameters, under
 * AuthSOAPHeader.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetBrandDataService implements IGetServiceData {
	
	GetWebData getWebData = null;

	public GetBrandDataService() {
		getWebData = new GetWebData("GetBrandData", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			// The fallback JSON holds only Result false and an empty Msg, with no data key.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
