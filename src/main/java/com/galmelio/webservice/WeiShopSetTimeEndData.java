/*
 * Calls UpdateAppSTimeEnd on sWebShopNew.asmx with the auth SOAP header, passing a shop id and an
 * end time. The request is built in the constructor, and GetJsonData sends it and returns the
 * reply as JSON text.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetTimeEndData implements IGetServiceData {
	
	String AppShopId;
	String STimeEnd;

	public WeiShopSetTimeEndData(String AppShopId,String STimeEnd){
		this.AppShopId=AppShopId;
		this.STimeEnd=STimeEnd;
		// The fields must already be set here, because the inner constructor copies them into the
		// request as it runs.
		getWebData = new GetWebData("UpdateAppSTimeEnd", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("STimeEnd",STimeEnd);
		}
    
		 
	    @Override
		public String ExcepVaule()
		{
			// Returns a fixed JSON body with Result false, Data null and an empty Msg, in the same
			// shape as a normal reply.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	   
	    
	}
}
