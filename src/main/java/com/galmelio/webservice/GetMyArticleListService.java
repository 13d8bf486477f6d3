/*
 * Loads one page of the article list from GetMyArticleList and returns the JSON. The caller
 * chooses PageIndex, while the page size sent is always 15.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetMyArticleListService implements IGetServiceData
{
	int PageIndex;
	private GetData getdata;

	public GetMyArticleListService(int PageIndex)
	{
		// This is set before GetData exists, because GetData's constructor copies PageIndex into
		// the request.
		this.PageIndex=PageIndex;
		getdata = new GetData("GetMyArticleList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	public String GetJsonData()
	{
		String str=getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData
	{
		public GetData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("PageIndex", PageIndex);
			rpc.addProperty("PageSize", 15);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
	
	

}
