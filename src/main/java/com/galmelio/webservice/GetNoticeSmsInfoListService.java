/*
 * Reads one page of notice SMS records from GetNoticeSmsInfoList, passing the caller's PageNo with
 * a page size fixed at 20.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetNoticeSmsInfoListService implements IGetServiceData
{
	int PageNo;
	GetData getdata;

	public GetNoticeSmsInfoListService(int PageNo)
	{
		// This is stored before GetData is built, because GetData's constructor reads PageNo once
		// into the request.
		this.PageNo=PageNo;
		getdata = new GetData("GetNoticeSmsInfoList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	public String GetJsonData()
	{
		String strJson=getdata.GetData();
		return strJson;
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
