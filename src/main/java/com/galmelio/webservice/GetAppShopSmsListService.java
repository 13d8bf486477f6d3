/*
 * Fetches one page of SMS entries for a send record from GetAppShopSmsList on sWebShopNew.asmx and
 * returns the reply as JSON; the private fields are set once, in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsListService implements IGetServiceData {

	private String SmsSendRecordId;
	private int PageNo;
	private GetWebData getWebData;

	public GetAppShopSmsListService(String SmsSendRecordId, int PageNo) {
		this.SmsSendRecordId = SmsSendRecordId;
		this.PageNo = PageNo;
		getWebData = new GetWebData(
				"GetAppShopSmsList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		return getWebData.GetData();
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("SmsSendRecordId", SmsSendRecordId);
			// KeyWord is always sent empty and PageSize is always 20; only SmsSendRecordId and
			// PageNo come from the caller.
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
