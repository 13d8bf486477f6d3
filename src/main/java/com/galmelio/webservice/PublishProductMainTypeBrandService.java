/*
 * Calls PublishProductMainTypeBrand on sWebShopNew.asmx with the auth header and no parameters,
 * and returns the reply as a JSON string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class PublishProductMainTypeBrandService implements IGetServiceData {
	private GetData getdata;
	
	public PublishProductMainTypeBrandService(){
		getdata = new GetData("PublishProductMainTypeBrand",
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
			// Fallback JSON with Result false and an empty Msg, which the base class obtains
			// through this override.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
