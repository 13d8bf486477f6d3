/*
 * Fetches a simple shop report from GetAppShopReportSimple on sWebShopNew.asmx and returns the
 * reply as JSON through the inner GetAuthCode.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopReportSimpleService implements IGetServiceData {
	
	GetAuthCode getAuthCode;

	public GetAppShopReportSimpleService() {
		getAuthCode = new GetAuthCode(
				"GetAppShopReportSimple","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String strJson= getAuthCode.GetData();
		return strJson;
	}
	class GetAuthCode extends GetWebServiceData
	{
		public GetAuthCode(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// ReportType is always sent as the string "0", not as an int, and no constructor
			// argument can change it.
			rpc.addProperty("ReportType", "0");
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
