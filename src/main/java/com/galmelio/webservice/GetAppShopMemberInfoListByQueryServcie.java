/*
 * Queries members through GetAppShopMemberInfoListByQuery on sWebShopNew.asmx. The constructor
 * stores a JSON query string and builds GetData, which forwards it as a single property.
 * GetJsonData returns the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopMemberInfoListByQueryServcie implements IGetServiceData {

	public GetAppShopMemberInfoListByQueryServcie(String jsonStr) {
		super();
		this.jsonStr = jsonStr;
		this.getdata = new GetAppShopMemberInfoListByQueryServcie.GetData(
				"GetAppShopMemberInfoListByQuery", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	String jsonStr;
	GetData getdata;

	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// The query travels as one opaque string. Nothing here parses or checks it, so its
			// format is set entirely by the caller.
			rpc.addProperty("jsonStr", jsonStr);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
