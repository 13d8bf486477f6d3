/*
 * Calls NewContentTip on sWebShopNew.asmx with the auth header and no parameters. The request is
 * built in a field initializer, so it is ready as soon as the service is constructed.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 新品公告查看 */
public class NewContentTipService implements IGetServiceData {

	GetData getdata = new GetData("NewContentTip", "sWebShopNew.asmx",
			WebServiceSoap.AuthSOAPHeader());

	public NewContentTipService() {
	}

	@Override
	public String GetJsonData() {
		String json = getdata.GetData();
		return json;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);

		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
