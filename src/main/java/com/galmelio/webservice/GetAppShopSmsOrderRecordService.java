/*
 * Fetches one page of SMS order records, filtered by state, from GetAppShopSmsOrderRecord on
 * sWebShopNew.asmx and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsOrderRecordService implements IGetServiceData {

	private int Stateid;
	private int PageNo;
	private GetWebData getWebData;

	public GetAppShopSmsOrderRecordService( int Stateid, int PageNo) {
		this.Stateid = Stateid;
		this.PageNo = PageNo;
		getWebData = new GetWebData(
				"GetAppShopSmsOrderRecord", "sWebShopNew.asmx",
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
			// The key is spelled Stateid with a lowercase i, unlike StateId in
			// GetAppShopSmsRecordService; the page size is fixed at 20.
			rpc.addProperty("Stateid", Stateid);
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	
}
