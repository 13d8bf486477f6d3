package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends jsonStr to AddAppShopMemberInfo: the constructor stores it, the inner request copies it
 * into its jsonStr property when built, and GetJsonData returns the reply string.
 */
public class AddAppShopMemberInfoService implements IGetServiceData {

	AddAppShop appShop;
	private String jsonStr;
	public AddAppShopMemberInfoService(String jsonStr) {
		this.jsonStr=jsonStr;
		// Order matters: creating appShop before assigning jsonStr would add a null property.
		appShop=new AddAppShop("AddAppShopMemberInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=appShop.GetData();
		return strJson;
	}
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("jsonStr", jsonStr);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
