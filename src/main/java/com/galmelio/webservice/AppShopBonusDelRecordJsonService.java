/*
 * Sends a shop id and a bonus task id to the AppShopBonusDelRecordJson call on sWebShopNew.asmx.
 * AppShopId is sent twice, under two parameter names. GetJsonData runs the request prepared in the
 * constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusDelRecordJsonService implements IGetServiceData {

	String AppShopId;//应用编号
	String BonusTaskId;//奖励通知编号
	AddAppShop appShop;
	
	public AppShopBonusDelRecordJsonService(String AppShopId, String BonusTaskId) {
		this.AppShopId=AppShopId;
		this.BonusTaskId=BonusTaskId;
		// This is built after both fields are assigned, because AddAppShop reads them while adding
		// parameters.
		appShop = new AddAppShop("AppShopBonusDelRecordJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String strJson = appShop.GetData();
		return strJson;
	}
	
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// AppShopId is read again below for OperId, so the two parameters always carry the
			// same value.
			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("BonusTaskId", BonusTaskId);
			// the shop id also serves as the operator id
			rpc.addProperty("OperId", AppShopId);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Result false and an empty Msg, with no Data key.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
