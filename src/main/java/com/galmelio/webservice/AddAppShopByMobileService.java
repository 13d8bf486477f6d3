package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Calls AddAppShopByMobile under the client auth header with a mobile number and a password. The
 * constructor stores both, then builds the request that copies them into the Mobile and PassWord
 * properties, and GetJsonData returns the reply text.
 */
public class AddAppShopByMobileService implements IGetServiceData {
	AddAppShop appShop;
	private String phone;
	private String pass;
	public AddAppShopByMobileService(String phone,String pass) {
		this.phone=phone;
		this.pass=pass;
		// Built after phone and pass are set, because the inner constructor reads them at this
		// moment; later changes to the fields never reach the request.
		appShop=new AddAppShop("AddAppShopByMobile", "sWebShopNew.asmx", WebServiceSoap.ClientAuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=appShop.GetData();
		return strJson;
	}
	
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("Mobile", phone);
			rpc.addProperty("PassWord", pass);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
