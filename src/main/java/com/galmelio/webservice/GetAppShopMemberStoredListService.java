/*
 * Requests a page of one member's stored records through GetAppShopMemberStoredList on
 * sWebShopNew.asmx. The constructor stores the member id and page, then builds GetWebData, which
 * adds them with a fixed page size. GetJsonData returns the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopMemberStoredListService implements IGetServiceData {

	String MemberId;

	int PageNo;

	GetWebData getWebData;

	public GetAppShopMemberStoredListService(String memberId, int pageNo) {
		super();
		MemberId = memberId;

		PageNo = pageNo;
		this.getWebData = new GetAppShopMemberStoredListService.GetWebData(
				"GetAppShopMemberStoredList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("MemberId", MemberId);
			// PageSize is fixed at 20; only PageNo changes between pages.
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
