/*
 * Sends ShopActivityOrderId, FromStateId and ToStateId to TurnWorkFlow_ShopActivityOrder on
 * sWebShopNew.asmx with the auth header, and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class TurnSamplePackageService implements IGetServiceData {
	String FromStateId;
	String ToStateId;
	String ShopActivityOrderId;

	GetData getdata;

	/**
	 * The parameter order is the order id, then ToStateId, then FromStateId. A caller that passes
	 * the from-state before the to-state will swap the two states.
	 */
	public TurnSamplePackageService(String ShopActivityOrderId,String ToStateId,String FromStateId) {
		this.ToStateId = ToStateId;
		this.ShopActivityOrderId = ShopActivityOrderId;
		this.FromStateId = FromStateId;
		getdata = new GetData("TurnWorkFlow_ShopActivityOrder", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String json = getdata.GetData();
		return json;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// The properties are added as FromStateId, ToStateId, then the order id, which is not
			// the constructor's parameter order.
			rpc.addProperty("FromStateId", FromStateId);
			rpc.addProperty("ToStateId", ToStateId);
			rpc.addProperty("ShopActivityOrderId", ShopActivityOrderId);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
