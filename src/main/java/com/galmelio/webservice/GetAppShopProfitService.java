/*
 * Fetches a paged shop profit report from the GetAppShopProfit operation on sWebShopNew.asmx and
 * returns the reply as a JSON string; GetJsonData just delegates to the inner GetWebData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopProfitService implements IGetServiceData {

	String ReportDate;
	int ReportType;
	int PageSize;
	int PageNo;
	GetWebData getWebData;

	public GetAppShopProfitService(String ReportDate, int ReportType, int PageSize, int PageNo) {
		this.ReportDate = ReportDate;
		this.ReportType = ReportType;
		this.PageSize = PageSize;
		this.PageNo = PageNo;
		// This object is built only after the four fields are set, because GetWebData's
		// constructor reads them from the enclosing instance; built any earlier, it would read
		// null or 0.
		getWebData = new GetWebData(
				"GetAppShopProfit", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("ReportDate", ReportDate);
			rpc.addProperty("ReportType", ReportType);
			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("PageNo", PageNo);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
