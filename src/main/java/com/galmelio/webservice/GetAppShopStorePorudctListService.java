/*
 * Fetches the store product list from GetAppShopStorePorudctList on sWebShopNew.asmx with no
 * request parameters and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopStorePorudctListService implements IGetServiceData {
	
	GetWebData getWebData;

	public GetAppShopStorePorudctListService() {
		getWebData = new GetWebData(
				"GetAppShopStorePorudctList", "sWebShopNew.asmx",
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
		}
		@Override
		public String ExcepVaule() {
			// The JSON this override returns has Data null, ProQuantity, TransExpenses and
			// TotalPrice at zero, and Result false.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
