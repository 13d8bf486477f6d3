/*
 * Calls GetZmTransferShowInfo on the sWebShopNew.asmx service with a single string parameter named
 * value and returns the JSON reply. The value is stored first because the inner constructor copies
 * it into the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetZmTransferShowInfoServide implements IGetServiceData
{
	String value;
	private GetData getdata;

	public GetZmTransferShowInfoServide(String value)
	{
		this.value = value;
		getdata = new GetData("GetZmTransferShowInfo", "sWebShopNew.asmx",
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
			rpc.addProperty("value", value);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
