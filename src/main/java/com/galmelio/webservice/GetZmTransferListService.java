/*
 * Requests one page of the GetZmTransferList results from the sWebShopNew.asmx service as JSON.
 * The page number is stored before the request is built, and the page size sent is always 20.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetZmTransferListService implements IGetServiceData
{
	int PageNo;
	private GetData getdata;

	public GetZmTransferListService(int PageNo)
	{
		this.PageNo = PageNo;
		getdata = new GetData("GetZmTransferList", "sWebShopNew.asmx",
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
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("PageSize", 20);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
