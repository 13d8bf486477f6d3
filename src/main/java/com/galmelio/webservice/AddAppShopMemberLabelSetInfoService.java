package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends a label name as the labelName property to the AddAppShopMemberLabelSetInfo SOAP method.
 * The request is built once in the constructor, after the name is stored, and each GetJsonData
 * call runs that same request.
 */
public class AddAppShopMemberLabelSetInfoService implements IGetServiceData {

	AddAppShop appShop;
	private String labelName;
	public AddAppShopMemberLabelSetInfoService(String labelName) {
		this.labelName=labelName;
		appShop=new AddAppShop("AddAppShopMemberLabelSetInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=appShop.GetData();
		return strJson;
	}
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("labelName", labelName);
		}

		@Override
		public String ExcepVaule() {
			// Fixed exception value: Result false with an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
