/*
 * Calls DeleteAppShopSmsModule at sWebShopNew.asmx with the authenticated header, sending the
 * SmsModuleId string. GetJsonData returns the reply string from GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DeleteAppShopSmsModuleService implements IGetServiceData {

	private String SmsModuleId;

	GetData getdata;

	public DeleteAppShopSmsModuleService(String SmsModuleId) {
		this.SmsModuleId = SmsModuleId;
		// Created after SmsModuleId is set, because GetData reads it into the call as it is
		// constructed.
		getdata = new GetData("DeleteAppShopSmsModule","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {

		String str = getdata.GetData();

		return str;
	}
	class GetData extends GetWebServiceData{

		public GetData(String methodName, String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			
			rpc.addProperty("SmsModuleId", SmsModuleId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
