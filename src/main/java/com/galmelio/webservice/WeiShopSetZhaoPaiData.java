/*
 * Calls UpdateAppShopImgDoorUrl on sWebShopNew.asmx with the auth SOAP header, passing a shop id
 * and an image URL. The request is built in the constructor, and GetJsonData sends it and returns
 * the reply as JSON text.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetZhaoPaiData implements IGetServiceData {
	
	String AppShopId;
	String ImgDoorUrl;

	public WeiShopSetZhaoPaiData(String AppShopId,String ImgDoorUrl){
		this.AppShopId=AppShopId;
		this.ImgDoorUrl=ImgDoorUrl;
		// AppShopId and ImgDoorUrl are assigned first, because the inner constructor adds them to
		// the request when this line runs.
		getWebData = new GetWebData("UpdateAppShopImgDoorUrl", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("ImgDoorUrl",ImgDoorUrl);
		}
    
		 
	    @Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	   
	    
	}
}
