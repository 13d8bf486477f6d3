/*
 * Wraps the parameterless GetShopBrandStateJson operation on sWebShopNew.asmx; GetJsonData returns
 * the inner GetData result as a JSON string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopBrandStateJsonService implements IGetServiceData {

	public GetShopBrandStateJsonService() {
		getWebData = new GetWebData("GetShopBrandStateJson",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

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
			// Adds no rpc properties, so only the method name and header are sent.
			super(MethodName, PointUrl, header);
		}

	}

}
