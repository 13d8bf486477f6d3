/*
 * Calls the GetBrandStreetInfo SOAP method, which takes no parameters, under AuthSOAPHeader and
 * returns its JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetBrandStreetInfo implements IGetServiceData{
	
	GetWebData getWebData = null;

	public GetBrandStreetInfo() {
		// This is built once in the constructor, so repeated GetJsonData calls resend the same
		// request object.
		getWebData = new GetWebData("GetBrandStreetInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
