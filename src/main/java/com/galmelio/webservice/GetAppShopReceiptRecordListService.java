/*
 * Fetches one page of receipt records for a member from GetAppShopReceiptRecordList on
 * sWebShopNew.asmx and returns the reply as JSON through the inner GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopReceiptRecordListService implements IGetServiceData {
	
	GetData getdata;
	int PageNo;
	String MemberId;

	public GetAppShopReceiptRecordListService(int PageNo,String MemberId) {
		this.PageNo=PageNo;
		this.MemberId=MemberId;
		getdata = new GetData(
				"GetAppShopReceiptRecordList","sWebShopNew.asmx",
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
			// Page size is fixed at 20; PageNo and MemberId are read once here, so changing the
			// fields afterwards does not change the request.
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("MemberId", MemberId);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
