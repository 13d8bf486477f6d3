/*
 * Fetches one page of SMS modules from GetAppShopSmsModule on sWebShopNew.asmx and returns the
 * reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsModuleService implements IGetServiceData {
	
	GetAuthCode getAuthCode;
	int PageNo;

	public GetAppShopSmsModuleService(int PageNo) {
		this.PageNo=PageNo;
		getAuthCode = new GetAuthCode(
				"GetAppShopSmsModule","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String strJson= getAuthCode.GetData();
		return strJson;
	}
	class  GetAuthCode extends GetWebServiceData
	{
		public  GetAuthCode(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// PageNo comes from the caller and PageSize is fixed at 20; both are added once, so an
			// existing instance cannot be moved to another page.
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("PageSize", 20);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
