/*
 * Calls PreviewSms on sWebShopNew.asmx with the auth header and dateInput as its single string
 * parameter, and returns the reply string. dateInput is sent as text, with no local parsing or
 * format check.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 短信预览  */
public class PreviewSmsService implements IGetServiceData{
	private String dateInput;
	private GetData getdata;
	public PreviewSmsService(String dateInput){
		this.dateInput = dateInput;
		// This is built after dateInput is set, because the GetData constructor reads it.
		getdata = new GetData("PreviewSms", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}
	class GetData extends GetWebServiceData{
		
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName,PointUrl, header);
			rpc.addProperty("dateInput", dateInput);
		}
		@Override
		public String ExcepVaule(){
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
