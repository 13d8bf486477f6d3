/*
 * Calls the GetExpressABC SOAP method with a single string parameter named Value and returns its
 * JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetExpressABCService implements IGetServiceData {

	String Value;
	GetWebData getWebData = null;
	
	public GetExpressABCService(String Value){
		this.Value = Value;
		// Value must be stored first, because the inner constructor adds it to rpc.
		getWebData = new GetWebData("GetExpressABC", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("Value", Value);
		}

		@Override
		public String ExcepVaule() {
			// The fallback JSON has Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
