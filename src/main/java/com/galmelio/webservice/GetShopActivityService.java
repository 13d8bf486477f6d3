/*
 * Wraps GetShopActivity, sending a state id and a page number with page size fixed at 20. The
 * constructor stores both ints before constructing GetData, which copies them into rpc, and
 * GetJsonData returns its result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopActivityService implements IGetServiceData {

	public GetShopActivityService(int StateId,int PageNo) {
		this.StateId=StateId;
		this.PageNo=PageNo;
		// Created last so that GetData sees the assigned StateId and PageNo rather than zeros.
		getdata = new GetData("GetShopActivity", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	private GetData getdata;
	int StateId;
	int PageNo;

	class GetData extends GetWebServiceData {

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

		public GetData(String MethodName, String PointUrl,
				Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("StateId", StateId);
			rpc.addProperty("PageNo",PageNo);
			rpc.addProperty("pageSize",20);
		}
	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

}
