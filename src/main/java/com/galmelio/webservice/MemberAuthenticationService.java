/*
 * Calls ShopAuthenticationNew on sWebShopNew.asmx with the auth header, passing the caller's
 * strjson text unchanged as the single parameter strjson. GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 店铺认证 */
public class MemberAuthenticationService implements IGetServiceData {
	private String strjson;
	private GetWebData getWebData;

	public MemberAuthenticationService(String strjson) {
		this.strjson = strjson;
		// This is created after strjson is set, because the GetWebData constructor reads it.
		getWebData = new GetWebData("ShopAuthenticationNew",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	public class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);

			rpc.addProperty("strjson", strjson);

		}

		@Override
		public String ExcepVaule() {
			// Unlike the other services here, Msg in this string holds "." instead of being empty.
			return "{\"Result\":false,\"Msg\":\".\"}";
		}

	}

}
