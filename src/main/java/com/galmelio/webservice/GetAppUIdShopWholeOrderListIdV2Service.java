/*
 * Calls the same GetAppUIdShopWholeOrderListIdV2 SOAP method as GetAppUIdShopWholeOrderListId, but
 * sends only SendOrderId, and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppUIdShopWholeOrderListIdV2Service implements IGetServiceData {
	
	String SendOrderId;
	GetWebData getWebData = null;

	public GetAppUIdShopWholeOrderListIdV2Service(String SendOrderId){
		this.SendOrderId = SendOrderId;
		getWebData = new GetWebData("GetAppUIdShopWholeOrderListIdV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("SendOrderId", SendOrderId);
		}
		
		@Override
		public String ExcepVaule()
		{
			// Unlike the other class that calls this method, this fallback includes an
			// AppShopWhole key set to null.
			return "{\"AppShopWhole\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
