package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * The caller's APIName picks the SOAP method, and the stored myJson is its only parameter. The
 * request is prepared once in the constructor, and GetJsonData returns the reply.
 */
public class AddOrUpdateAppShopStoredProductService implements IGetServiceData {

	GetWebData getWebData;
	String myJson;
	public AddOrUpdateAppShopStoredProductService(String myJson,String APIName) {
		this.myJson=myJson;
		// myJson is set first because the GetWebData constructor reads it.
		getWebData=new GetWebData(APIName, "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
