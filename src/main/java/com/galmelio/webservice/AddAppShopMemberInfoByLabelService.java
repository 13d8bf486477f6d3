package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends one JSON string as the jsonStr property to AddAppShopMemberInfoByLabel. The request is
 * filled once in the constructor, and GetJsonData returns the string that the inner object's
 * GetData produces.
 */
public class AddAppShopMemberInfoByLabelService implements IGetServiceData {

	AddAppShop appShop;
	private String jsonStr;
	public AddAppShopMemberInfoByLabelService(String jsonStr) {
		this.jsonStr=jsonStr;
		appShop=new AddAppShop("AddAppShopMemberInfoByLabel", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			// Exception value for this call: JSON with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
