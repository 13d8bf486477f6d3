/*
 * Calls GetAppShopBootInfo on sWebShopNew.asmx with no parameters. The constructor builds the
 * inner GetData with the auth header, and GetJsonData returns its inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopBootInfoService implements IGetServiceData {

	private GetData getdata;

	public GetAppShopBootInfoService() {
		super();
		this.getdata = new GetAppShopBootInfoService.GetData(
				"GetAppShopBootInfo", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		/**
		 * No properties are added, so the request carries only the method name and the auth
		 * header.
		 */
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
