/*
 * Returns physical-store JSON by calling the GetAppShopChinaTownCode operation with no parameters.
 * The request is built in a field initializer, and GetJsonData returns its result directly.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取实体店信息
 * 
 */
public class GetPhysicaltoreInfoService implements IGetServiceData
{
	private GetData getData = new GetData("GetAppShopChinaTownCode",
			"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	@Override
	public String GetJsonData()
	{
		return getData.GetData();
	}

	class GetData extends GetWebServiceData
	{

		public GetData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
