package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Passes one JSON string as myJson to AddAppShopRecommendProductList. Storing the string before
 * building appShop lets the inner constructor copy it into the request, and GetJsonData returns
 * the reply text.
 */
public class AddAppShopRecommendProductListService implements IGetServiceData {
	AddAppShop appShop;
	String myJson;
	public AddAppShopRecommendProductListService(String myJson) {
		this.myJson=myJson;
		appShop =new AddAppShop("AddAppShopRecommendProductList","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=appShop.GetData();
		return strJson;
	}

	class AddAppShop extends GetWebServiceData {
		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// Reads the outer field at construction time, so the value sent is the one held when
			// appShop was created.
			rpc.addProperty("myJson", myJson);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
