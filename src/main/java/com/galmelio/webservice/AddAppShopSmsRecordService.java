package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends inputWords to AddAppShopSmsRecord. The text is stored before the request is built, the
 * inner constructor adds it as the only property, and GetJsonData runs the request and returns its
 * result as a string.
 */
public class AddAppShopSmsRecordService implements IGetServiceData {

	GetWebData getWebData;
	String inputWords;
	public AddAppShopSmsRecordService(String inputWords) {
		this.inputWords=inputWords;
		getWebData=new GetWebData("AddAppShopSmsRecord", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("inputWords", inputWords);
		}
		@Override
		public String ExcepVaule() {
			// Exception value: Result false with an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
		
	}
	
}
