/*
 * Fetches wholesale order states as JSON from the GetAppWholeSaleOrderState SOAP method, sending
 * the OpId given to the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppWholeSaleOrderState implements IGetServiceData {
	
	int OpId;
	GetWebData getWebData = null;

	public GetAppWholeSaleOrderState(int OpId){
		this.OpId = OpId;
		// This is built after OpId is stored, because the inner constructor copies OpId into rpc.
		getWebData = new GetWebData("GetAppWholeSaleOrderState", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("OpId", OpId);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
