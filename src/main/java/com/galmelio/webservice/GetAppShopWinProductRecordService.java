/*
 * Fetches one page of win product records, filtered by mStateId, from GetAppShopWinProductRecord
 * on sWebShopNew.asmx and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopWinProductRecordService implements IGetServiceData {

	GetData getdata;
	int PageNo;
	int mStateId;
	
	public GetAppShopWinProductRecordService(int PageNo,int mStateId) {
		this.PageNo = PageNo;
		this.mStateId = mStateId;
		getdata = new GetData(
			"GetAppShopWinProductRecord","sWebShopNew.asmx",
			WebServiceSoap.AuthSOAPHeader()
					);
	}

	@Override
	public String GetJsonData() {
		String str= getdata.GetData();
		return str;
	}
	class GetData extends GetWebServiceData
	{
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("PageNo", PageNo);
			// OpId is always the constant 410 and PageSize is always 20; only PageNo and mStateId
			// come from the constructor.
			rpc.addProperty("OpId", 410);
			rpc.addProperty("mStateId", mStateId);
			rpc.addProperty("PageSize", 20);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
