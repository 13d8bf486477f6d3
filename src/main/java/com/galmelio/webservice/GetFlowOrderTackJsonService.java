/*
 * Fetches order-tracking JSON for one SendOrderId from the GetFlowOrderTackJson operation of
 * sWebShopNew.asmx and returns whatever the inner GetData request yields.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetFlowOrderTackJsonService implements IGetServiceData
{
	GetData getdata;
	String SendOrderId;

	public GetFlowOrderTackJsonService(String SendOrderId)
	{
		// This is assigned before GetData is built because GetData's constructor reads SendOrderId
		// to add the request parameter.
		this.SendOrderId=SendOrderId;
		getdata = new GetData("GetFlowOrderTackJson","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData()
	{
		String json=getdata.GetData();
		return json;
	}
	
	class GetData extends GetWebServiceData
	{
		public GetData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);			
			rpc.addProperty("SendOrderId",SendOrderId);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}		
	}
}
