/*
 * Sends one query string, inputWords, to the AppShopAddWinProductJson call on sWebShopNew.asmx. It
 * returns the reply as a string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopAddWinProductJsonService implements IGetServiceData {

	String inputWords;//查询条件
	GetWebData getWebData;
	
	public AppShopAddWinProductJsonService(String inputWords) {
		this.inputWords=inputWords;
		// This must follow the assignment, because GetWebData adds inputWords to the request in
		// its constructor.
		getWebData = new GetWebData("AppShopAddWinProductJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}
	
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("inputWords", inputWords);
		}

		@Override
		public String ExcepVaule() {

			// The fallback gives zero for ProQuantity, TransExpenses and TotalPrice, along with
			// Data null and Result false.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
