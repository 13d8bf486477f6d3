package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Passes one JSON string as myJson to AddPublishProduct. The constructor stores it and builds the
 * request that copies it in; GetJsonData then runs that request and returns the reply.
 */
public class AddPublishProductService implements IGetServiceData {

	GetWebData getWebData;
	String myJson;
	public AddPublishProductService(String myJson) {
		this.myJson=myJson;
		getWebData=new GetWebData("AddPublishProduct", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			// Exception value: Result false with an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	
}
