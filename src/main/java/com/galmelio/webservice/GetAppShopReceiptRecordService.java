/*
 * Fetches one page of receipt records, filtered by StateId and KeyWord, from
 * GetAppShopReceiptRecord on sWebShopNew.asmx and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopReceiptRecordService implements IGetServiceData {
	
	GetData getdata;
	int PageNo;
	int StateId;
	String KeyWord;

	public GetAppShopReceiptRecordService(int PageNo,int StateId,String KeyWord) {
		this.PageNo=PageNo;
		this.StateId=StateId;
		this.KeyWord=KeyWord;
		// The fields are assigned first because the GetData constructor copies PageNo, StateId and
		// KeyWord into the request; the page size sent is always 20.
		getdata = new GetData(
			"GetAppShopReceiptRecord","sWebShopNew.asmx",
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
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("StateId", StateId);
			rpc.addProperty("KeyWord", KeyWord);
			
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
