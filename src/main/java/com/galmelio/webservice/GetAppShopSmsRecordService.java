/*
 * Fetches one page of SMS records, filtered by StateId, from GetAppShopSmsRecord on
 * sWebShopNew.asmx and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsRecordService implements IGetServiceData {

	private int StateId;
	private int PageNo;
	private GetData getdata;

	/**
	 * This constructor takes PageNo before StateId, the reverse of
	 * GetAppShopSmsOrderRecordService, so callers passing two ints must keep this order.
	 */
	public GetAppShopSmsRecordService(int PageNo, int StateId) {
		this.StateId = StateId;
		this.PageNo = PageNo;
		getdata = new GetData(
				"GetAppShopSmsRecord","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}
	class GetData extends GetWebServiceData
	{
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("StateId", StateId);
			// KeyWord is always sent empty.
			rpc.addProperty("KeyWord", "");
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	
}
