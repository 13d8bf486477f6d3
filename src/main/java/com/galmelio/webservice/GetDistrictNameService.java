/*
 * Calls the GetAreaListForAppShopID SOAP method, which takes no parameters, under AuthSOAPHeader
 * and returns its JSON reply unchanged.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取配送范围
 */
public class GetDistrictNameService implements IGetServiceData{

	private GetData getData;
	public GetDistrictNameService() {
		// Nothing is added to rpc here, so the call sends no parameters.
		getData = new GetData("GetAreaListForAppShopID", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		return getData.GetData();
	}
	class GetData extends GetWebServiceData {
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
