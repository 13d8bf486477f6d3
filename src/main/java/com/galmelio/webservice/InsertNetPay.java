/*
 * Sends a payment record to the InsertNetPay method of the sWebShopNew.asmx service and returns
 * the JSON reply. The six values arrive as strings, the amount included, and are passed through
 * unchanged. They are stored before the request object is built because its constructor adds all
 * six to the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class InsertNetPay implements IGetServiceData
{
	String UserId, OrderId, PaymentMode, PayMoney, WebSite, Sign;
	GetData getdata;

	public InsertNetPay(String UserId, String OrderId, String PaymentMode,
	        String PayMoney, String WebSite, String Sign)
	{
		this.UserId = UserId;
		this.OrderId = OrderId;
		this.PaymentMode = PaymentMode;
		this.PayMoney = PayMoney;
		this.WebSite = WebSite;
		this.Sign = Sign;
		getdata = new GetData("InsertNetPay", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData()
	{
		String jsonString = getdata.GetData();
		return jsonString;
	}

	public class GetData extends GetWebServiceData
	{

		public GetData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("UserId", UserId);
			rpc.addProperty("OrderId", OrderId);
			rpc.addProperty("PaymentMode", PaymentMode);
			rpc.addProperty("PayMoney", PayMoney);
			rpc.addProperty("WebSite", WebSite);
			rpc.addProperty("Sign", Sign);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}


}
