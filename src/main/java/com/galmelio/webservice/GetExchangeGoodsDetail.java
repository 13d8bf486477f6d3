/*
 * Calls the ShopGetAdvertProductInfo SOAP method with one integer productSetId under
 * AuthSOAPHeader and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取积分换购详情的数据
 */
public class GetExchangeGoodsDetail implements IGetServiceData {
	AddAppShop appShop;
	private int productSetId;
	
	public GetExchangeGoodsDetail(int productSetId){
		this.productSetId = productSetId;
		// The remote method is ShopGetAdvertProductInfo, which does not match the class name.
		// productSetId is set above because the inner constructor reads it.
		appShop = new AddAppShop("ShopGetAdvertProductInfo","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String strJson = appShop.GetData();
		return strJson;
	}
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("productSetId", productSetId);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
