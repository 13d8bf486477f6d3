/*
 * Sends an AppShopId and a ShopName to UpAppShopName on sWebShopNew.asmx with the shop SOAP
 * header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetShopNameData implements IGetServiceData
{
	String AppShopId;
	String ShopName;
	GetWebData getWebData;
	
	public WeiShopSetShopNameData(String AppShopId,String ShopName)
	{
		this.AppShopId=AppShopId;
		this.ShopName=ShopName;
		
		// Unlike VersionInfoData, this uses AuthSOAPHeader, so the credentials sent are the
		// application's API key and secret.
		getWebData=new GetWebData("UpAppShopName", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData()
	{
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData
	{

		public GetWebData(String methodName, String PointUrl,Element[] header)
		{
			super(methodName, PointUrl,header);
			rpc.addProperty("AppShopId",AppShopId);
			rpc.addProperty("ShopName",ShopName);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
