/*
 * Wraps the parameterless GetPublishProductList operation on sWebShopNew.asmx. The constructor
 * builds the request with the authentication header only, and GetJsonData returns the inner
 * GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetPublishProductListService implements IGetServiceData {

	public GetPublishProductListService() {
		getWebData = new GetWebData("GetPublishProductList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}
	GetWebData getWebData;

	class GetWebData extends GetWebServiceData {
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";

		}

		public GetWebData(String MethodName, String PointUrl,
				Element[] header) {
			// No rpc properties are added, so the request carries just the method name and header.
			super(MethodName, PointUrl, header);
		}

	}

}
