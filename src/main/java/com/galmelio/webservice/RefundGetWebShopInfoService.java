/*
 * Calls RefundGetWebShopInfo on sWebShopNew.asmx with the auth header and no parameters, and
 * returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class RefundGetWebShopInfoService implements IGetServiceData{
	
	/**
	 * The field initializer builds this, so AuthSOAPHeader is called when the service is
	 * constructed, not when GetJsonData runs.
	 */
	GetWebData getWebData=new GetWebData("RefundGetWebShopInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	

}
