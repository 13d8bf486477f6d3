/*
 * Calls PublishProduct on sWebShopNew.asmx with the auth header and no request parameters.
 * GetJsonData sends the request built in the constructor and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class PublishProductService  implements IGetServiceData {
	private GetData getdata;
	
	public PublishProductService(){
		getdata = new GetData("PublishProduct",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData() {
		String jsonString = getdata.GetData();
		return jsonString;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
