/*
 * Calls UpAppShopClass on sWebShopNew.asmx with the auth SOAP header, passing a shop id and a shop
 * class. The request is built in the constructor, and GetJsonData sends it and returns the reply
 * as JSON text.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetTypeData implements IGetServiceData {
	
	String ShopClass;
	String AppShopId;

	public WeiShopSetTypeData(String AppShopId,String ShopClass){
		this.AppShopId=AppShopId;
		this.ShopClass=ShopClass;
		// The field assignments must come before this line, because the inner class copies
		// AppShopId and ShopClass into the request as it is constructed.
		getWebData = new GetWebData("UpAppShopClass", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("ShopClass",ShopClass);
		}
    
		 
	    @Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	   
	    
	}
}
