/*
 * Calls HaveSmsAccount on the sWebShopNew.asmx service with no parameters and returns its JSON
 * reply, or Result false with an empty Msg if the call throws.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class HaveSmsAccountService implements IGetServiceData
{
	private GetData getdata;

	public HaveSmsAccountService()
	{

		getdata = new GetData("HaveSmsAccount", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData()
	{
		String str = getdata.GetData();
		return str;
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
