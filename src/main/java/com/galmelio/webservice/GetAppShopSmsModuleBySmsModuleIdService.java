/*
 * Fetches the SMS module record for one SmsModuleId from GetAppShopSmsModuleBySmsModuleId on
 * sWebShopNew.asmx and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsModuleBySmsModuleIdService implements IGetServiceData {
	
	GetAuthCode getAuthCode;
	String SmsModuleId;

	public GetAppShopSmsModuleBySmsModuleIdService(String SmsModuleId) {
		this.SmsModuleId=SmsModuleId;
		// SmsModuleId is assigned first because the GetAuthCode constructor reads it from this
		// instance to add the request property.
		getAuthCode = new GetAuthCode(
				"GetAppShopSmsModuleBySmsModuleId","sWebShopNew.asmx",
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
			rpc.addProperty("SmsModuleId", SmsModuleId);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
