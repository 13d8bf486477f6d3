/*
 * Fetches member information for one LId, with no paging, through GetAppShopMemberInfoByLIdNoPage
 * on sWebShopNew.asmx. The constructor stores the id and then builds GetData, which adds it to
 * rpc. GetJsonData returns the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopMemberInfoByLIdNoPageService implements
		IGetServiceData {

	public GetAppShopMemberInfoByLIdNoPageService(int lId) {
		super();
		LId = lId;
		this.getdata = new GetAppShopMemberInfoByLIdNoPageService.GetData(
				"GetAppShopMemberInfoByLIdNoPage", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	int LId;
	GetData getdata;

	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// LId is sent as an int, read from the outer field set before GetData was created.
			rpc.addProperty("LId", LId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
