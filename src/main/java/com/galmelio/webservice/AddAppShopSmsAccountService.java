package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Calls AddAppShopSmsAccount with no parameters, relying only on the auth header, and returns the
 * reply from GetJsonData.
 */
public class AddAppShopSmsAccountService implements IGetServiceData {

	GetWebData getWebData;

	public AddAppShopSmsAccountService() {
		getWebData = new GetWebData("AddAppShopSmsAccount", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			// Adds no rpc properties, so the call carries only what the base class and the header
			// supply.
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
