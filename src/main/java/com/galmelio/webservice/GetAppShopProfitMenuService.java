/*
 * Calls GetAppShopProfitMenuV2 on sWebShopNew.asmx with no parameters. The constructor builds the
 * inner GetWebData with the auth header, and GetJsonData returns its inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopProfitMenuService implements IGetServiceData {

	public GetAppShopProfitMenuService() {
		super();

		this.getWebData = new GetAppShopProfitMenuService.GetWebData(
				"GetAppShopProfitMenuV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	GetWebData getWebData;

	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			// Adds nothing to rpc, so only the method name and header are sent.
			super(methodName, PointUrl, header);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
