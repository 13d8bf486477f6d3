package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Posts one JSON string as myJson to AddAppShopSmsOrderRecord. The constructor stores it, then
 * builds GetWebData, whose constructor copies it into the request, and GetJsonData returns the
 * reply string.
 */
public class AddAppShopSmsOrderRecordService implements IGetServiceData {

	GetWebData getWebData;
	String myJson;
	public AddAppShopSmsOrderRecordService(String myJson) {
		this.myJson=myJson;
		// Must follow the assignment above, because GetWebData reads myJson while it is being
		// built.
		getWebData=new GetWebData("AddAppShopSmsOrderRecord", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("myJson", myJson);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
		
	}
	
}
