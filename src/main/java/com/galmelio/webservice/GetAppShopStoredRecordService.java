/*
 * Fetches one page of stored records, filtered by Keyword and StateId, from GetAppShopStoredRecord
 * on sWebShopNew.asmx and returns the reply as JSON. The constructor sets the three private fields
 * before it creates GetWebData, because that constructor reads them to fill the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopStoredRecordService implements IGetServiceData {
	
	
	
	private int PageNo;
	private String Keyword;
	private int StateId;
	private GetWebData getWebData;

	public GetAppShopStoredRecordService(int PageNo, String Keyword, int StateId) {
		this.PageNo = PageNo;
		this.Keyword = Keyword;
		this.StateId = StateId;
		getWebData = new GetWebData(
				"GetAppShopStoredRecord", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		
		return strJson;
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
			// This key is spelled Keyword, with a lowercase w, unlike KeyWord in the receipt and
			// SMS requests.
			rpc.addProperty("Keyword", Keyword);
			rpc.addProperty("StateId", StateId);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
