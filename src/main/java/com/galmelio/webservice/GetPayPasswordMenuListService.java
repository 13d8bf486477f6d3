/*
 * Fetches the payment-password menu list from GetPayPasswordMenuList with no parameters beyond the
 * authentication header. The request object is built by a field initializer when the service
 * object is created.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取支付密码设置菜单列表 GetPayPasswordMenuList
 * 
 */
public class GetPayPasswordMenuListService implements IGetServiceData
{
	private GetWebData getWebData = new GetWebData("GetPayPasswordMenuList","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());;

	@Override
	public String GetJsonData()
	{
		String strJson = getWebData.GetData();
		return strJson;
	}

	public class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule()
		{
			// Unlike the other fallbacks shown, this one's Msg is a single period rather than
			// empty.
			return "{\"Result\":false,\"Msg\":\".\"}";
		}
	}
}
