/*
 * Fetches one page from the GetCashbyMonth SOAP method as JSON, sending a fixed PageSize of 20 and
 * the caller's PageNo.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetCashbyMonthService implements IGetServiceData{
	private int PageNo;
	GetWebData getWebData = null;

	public GetCashbyMonthService(int PageNo) {
		this.PageNo = PageNo;
		// This is created after PageNo is stored, because the inner constructor reads it into rpc.
		getWebData = new GetWebData("GetCashbyMonth", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}
	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
