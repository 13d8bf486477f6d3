/*
 * Requests the app subject data as JSON through the GetAppSubject SOAP method on sWebShopNew.asmx,
 * which takes no parameters, sending the AuthSOAPHeader header.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppSubjectData implements IGetServiceData
{
	/**
	 * The field initializer builds this request once per instance, and every GetJsonData call
	 * reuses it.
	 */
	GetWebData getWebData = new GetWebData("GetAppSubject", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	
	@Override
	public String GetJsonData()
	{
		String jsonString = getWebData.GetData();
		return jsonString;
	}
	
	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";// 数据异常
		}
	}
	
}
