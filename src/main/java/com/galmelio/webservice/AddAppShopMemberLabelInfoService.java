package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Calls AddAppShopMemberLabelInfo with a member id and a JSON string. The constructor takes
 * memberId first, but the request adds jsonStr before memberId, each under its own property name.
 * GetJsonData returns the reply.
 */
public class AddAppShopMemberLabelInfoService implements IGetServiceData {

	AddAppShop appShop;
	private String jsonStr,memberId;
	public AddAppShopMemberLabelInfoService(String memberId,String jsonStr) {
		this.jsonStr=jsonStr;
		this.memberId=memberId;
		// Both fields are read by the AddAppShop constructor, so they must be set before this
		// line.
		appShop=new AddAppShop("AddAppShopMemberLabelInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			rpc.addProperty("memberId", memberId);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
