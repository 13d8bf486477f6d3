/*
 * Fetches the report from GetAppShopReportSimpleT2 on sWebShopNew.asmx and returns the reply as
 * JSON through the inner GetAuthCode.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopReportSimpleT2Service implements IGetServiceData {
	
	GetAuthCode getAuthCode;

	public GetAppShopReportSimpleT2Service() {
		getAuthCode = new GetAuthCode(
				"GetAppShopReportSimpleT2","sWebShopNew.asmx",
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
			// ReportType is fixed to the string "0" for every instance, so every call sends the
			// same request.
			rpc.addProperty("ReportType", "0");
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
