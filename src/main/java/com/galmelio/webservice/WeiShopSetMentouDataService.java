/*
 * Sends the given image URL as the imgurl argument of UpDateWebShopBaseInfoImageType2 on
 * sWebShopNew.asmx, under the shop SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetMentouDataService implements IGetServiceData
{
	public WeiShopSetMentouDataService(String ImgDoorHeadUrl)
	{
		this.ImgDoorHeadUrl=ImgDoorHeadUrl;
		getWebData=new GetWebData("UpDateWebShopBaseInfoImageType2", "sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	GetWebData getWebData;
	String ImgDoorHeadUrl;
	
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
			// The argument name sent is lowercase imgurl, not the field's name.
			rpc.addProperty("imgurl", ImgDoorHeadUrl);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	}
	
}
