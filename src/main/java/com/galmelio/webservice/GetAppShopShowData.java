/*
 * Fetches one app shop's data from GetAppShopByAppShopId on sWebShopNew.asmx, keyed by the
 * constructor argument, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopShowData implements IGetServiceData{
	
	GetWebData getWebData;
	String name;

	public GetAppShopShowData(String name) {
		this.name = name;
		getWebData = new GetWebData(
				"GetAppShopByAppShopId", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}
	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// The value passed in as name is what the server receives as AppShopId.
			rpc.addProperty("AppShopId",name);
		}

		@Override
		public String ExcepVaule() {
			return "{\"ProductTypeList\":null,\"BrandList\":null,\"PriceAreaList\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
