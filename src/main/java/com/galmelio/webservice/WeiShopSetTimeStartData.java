/*
 * Calls UpdateAppSTimeStart on sWebShopNew.asmx with the auth SOAP header, passing a shop id and a
 * start time. The request is built in the constructor, and GetJsonData sends it and returns the
 * reply as JSON text.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetTimeStartData implements IGetServiceData {
	
	String AppShopId;
	String STimeStart;

	public WeiShopSetTimeStartData(String AppShopId,String STimeStart){
		this.AppShopId=AppShopId;
		this.STimeStart=STimeStart;
		// Both fields are assigned first, because the GetWebData constructor reads them into the
		// request at this point.
		getWebData = new GetWebData("UpdateAppSTimeStart", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	GetWebData getWebData;
	
	@Override
	public String GetJsonData() {
		String jsonString=getWebData.GetData();
		return jsonString;
	}

	
	 class GetWebData extends GetWebServiceData{


		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("STimeStart",STimeStart);
		}
    
		 
	    @Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	   
	    
	}
}
