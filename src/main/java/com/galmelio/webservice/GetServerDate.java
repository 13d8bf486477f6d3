/*
 * Fetches the GetServerDate reply as a JSON string. Unlike the other wrappers, it targets
 * sWebShop.asmx and uses ClientAuthSOAPHeader rather than AuthSOAPHeader, and it sends no
 * parameters.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetServerDate implements IGetServiceData {

	class ServerDate extends GetWebServiceData {

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

		public ServerDate(String MethodName, String PointUrl,
				Element[] header) {
			super(MethodName, PointUrl, header);
		}

	}

	public GetServerDate() {
		serverDate = new ServerDate("GetServerDate", "sWebShop.asmx",
				WebServiceSoap.ClientAuthSOAPHeader());
	}

	public String GetJsonData() {
		return serverDate.GetData();
	}

	ServerDate serverDate;
}
