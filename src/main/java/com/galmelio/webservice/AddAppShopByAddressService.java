/*
 * Calls the AddAppShopByAddress SOAP method under the client auth header with one JSON string. The
 * strjson property is fixed when the request is built in the constructor, and GetJsonData returns
 * the reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AddAppShopByAddressService implements IGetServiceData {
	
	String strjson;
	GetWebData getWebData;
	public AddAppShopByAddressService(String strjson) {
		this.strjson=strjson;
		// strjson must be assigned first, because the GetWebData constructor reads it to fill the
		// request.
		getWebData=new GetWebData("AddAppShopByAddress", "sWebShopNew.asmx", WebServiceSoap.ClientAuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData{
		
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("strjson", strjson);
		}

		@Override
		public String ExcepVaule() {
			return "-\"}";
		}
		
	}

}
