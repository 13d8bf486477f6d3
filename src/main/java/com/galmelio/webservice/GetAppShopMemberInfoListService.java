/*
 * Sends a paged member query to whatever sWebShopNew.asmx operation the caller names in APIName.
 * The constructor stores the query and page number, then builds GetData, which adds them with a
 * fixed page size. GetJsonData returns the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopMemberInfoListService implements IGetServiceData {

	private int PageNo;
	private String query;

	GetData getdata;

	public GetAppShopMemberInfoListService(String query, int pageNo,
			String APIName) {
		super();
		PageNo = pageNo;
		this.query = query;

		// APIName selects the operation, but the parameters below are the same for every name, so
		// only operations that accept query, PageSize and PageNo fit here.
		this.getdata = new GetAppShopMemberInfoListService.GetData(APIName,
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	}

	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			rpc.addProperty("query", query);
			// PageSize is fixed at 20; the caller controls only PageNo.
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
