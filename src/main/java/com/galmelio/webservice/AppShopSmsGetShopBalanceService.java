/*
 * Calls the remote method AppShopSmsGetShopBalance at sWebShopNew.asmx with the authenticated
 * header and returns the reply string. The constructor stores the three arguments and then builds
 * GetData2, which copies them into the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopSmsGetShopBalanceService implements IGetServiceData {

	String ProductId;
	
	String TradeAmount;
	
	String PayWay;
	
	GetData2 getWebData;

	public AppShopSmsGetShopBalanceService(String ProductId,String TradeAmount,String PayWay) {
		
		this.ProductId=ProductId;
		
		this.TradeAmount=TradeAmount;
		
		this.PayWay=PayWay;
		
		// Must come after the assignments, because GetData2 reads ProductId, TradeAmount and
		// PayWay as it adds properties. Built any earlier, it would send nulls.
		getWebData=new GetData2("AppShopSmsGetShopBalance","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
		
	}
	
	
	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		
	
		return strJson;
	}

	class GetData2 extends GetWebServiceData{

		public GetData2(String methodName,String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			
			rpc.addProperty("ProductId", ProductId);
			rpc.addProperty("TradeAmount", TradeAmount);
			rpc.addProperty("PayWay",PayWay);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	
	
}
