/*
 * Fetches the recommended product list from GetAppShopRecommendProductList on sWebShopNew.asmx;
 * the request carries only the auth SOAP header and no parameters, and GetJsonData returns the
 * reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopRecommendProductList implements IGetServiceData {
	
	GetData getdata ;

	public GetAppShopRecommendProductList() {
		getdata = new GetData(
				"GetAppShopRecommendProductList","sWebShopNew.asmx",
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
