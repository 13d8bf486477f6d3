/*
 * Fetches the report from GetAppShopReportSimpleT3 on sWebShopNew.asmx and returns the reply as
 * JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopReportSimpleT3Service implements IGetServiceData {
	
	GetAuthCode getAuthCode;

	public GetAppShopReportSimpleT3Service() {
		getAuthCode = new GetAuthCode(
				"GetAppShopReportSimpleT3","sWebShopNew.asmx",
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
			// Unlike the GetAppShopReportSimple and T2 services, this request adds no ReportType,
			// so it carries only the auth header.
			super(methodName, PointUrl, header);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
