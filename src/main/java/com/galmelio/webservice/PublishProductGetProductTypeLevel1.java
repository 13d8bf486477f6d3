/*
 * Calls PublishProductGetProductTypeLevel1 on sWebShopNew.asmx with the auth header and the given
 * MainType, and returns the reply as JSON. The constructor builds the request once.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class PublishProductGetProductTypeLevel1 implements IGetServiceData {
	private String MainType;
	private GetData getdata;
	
	public PublishProductGetProductTypeLevel1(String mainType){
		// Assigned before GetData is built, because the GetData constructor reads MainType into
		// the request.
		MainType=mainType;
		getdata = new GetData("PublishProductGetProductTypeLevel1",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String jsonString = getdata.GetData();
		return jsonString;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("MainType", MainType);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
