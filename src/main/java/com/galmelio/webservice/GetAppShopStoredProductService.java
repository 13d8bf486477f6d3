/*
 * Fetches stored product data from GetAppShopStoredProduct on sWebShopNew.asmx, sending only the
 * auth SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopStoredProductService implements IGetServiceData {
	
	
	
	GetData getdata;
	
	public GetAppShopStoredProductService() {
		// The request is built here once, so it stays fixed for the life of the instance.
		getdata = new GetData(
			"GetAppShopStoredProduct","sWebShopNew.asmx",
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
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
