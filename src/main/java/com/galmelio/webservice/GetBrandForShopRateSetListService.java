/*
 * Calls the GetBrandForShopRateSetList SOAP method with one BrandId string parameter and returns
 * the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetBrandForShopRateSetListService implements IGetServiceData {

	String BrandId;
	GetWebData getWebData = null;
	
	public GetBrandForShopRateSetListService(String BrandId){
		this.BrandId = BrandId;
		// BrandId must be set before this line, because the inner constructor adds it to rpc.
		getWebData = new GetWebData("GetBrandForShopRateSetList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("BrandId", BrandId);
		}
		
		@Override
		public String ExcepVaule()
		{
			// The fallback includes a null Data key alongside Result false.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
