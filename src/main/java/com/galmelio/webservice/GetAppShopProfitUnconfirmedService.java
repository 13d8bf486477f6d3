/*
 * Fetches unconfirmed profit data for one ReportType from the GetAppShopProfitUnconfirmed
 * operation on sWebShopNew.asmx and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopProfitUnconfirmedService implements IGetServiceData {
	
	int ReportType;
	GetWebData getWebData;

	public GetAppShopProfitUnconfirmedService(int ReportType) {
		this.ReportType = ReportType;
		getWebData = new GetWebData(
				"GetAppShopProfitUnconfirmed", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("ReportType", ReportType);
		}
		@Override
		public String ExcepVaule() {
			// The JSON this override returns has Result false, Data null, and ProQuantity,
			// TransExpenses and TotalPrice all set to zero.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
