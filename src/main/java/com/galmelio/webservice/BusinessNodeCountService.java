/*
 * Calls BusinessNodeCount at sWebShopNew.asmx with the authenticated header, sending the single
 * businessNo given to the constructor. It returns the reply string through AddAppShop.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class BusinessNodeCountService implements IGetServiceData {
	private int businessNo ;

	AddAppShop appShop;

	public BusinessNodeCountService(int businessNo) {
		this.businessNo = businessNo;
		// Created after businessNo is set, because AddAppShop reads it while adding the property.
		appShop = new AddAppShop("BusinessNodeCount","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = appShop.GetData();

		return strJson;
	}

	class AddAppShop extends GetWebServiceData {

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		
			rpc.addProperty("businessNo", businessNo);
			
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
