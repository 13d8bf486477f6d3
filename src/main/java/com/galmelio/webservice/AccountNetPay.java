/*
 * Sends an order's payment details to the AccountNetPay SOAP method. The constructor stores the
 * order id, payment mode, amount and sign, then builds the inner request, which copies them into
 * rpc properties. GetJsonData runs that request and returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AccountNetPay implements IGetServiceData {

	String OrderId;
	String PaymentMode; 
	String PayMoney; 
	String Sign; 
	GetData getdata;

	public AccountNetPay(String OrderId, String PaymentMode, String PayMoney,
			String Sign) {
		this.OrderId = OrderId;
		this.PaymentMode = PaymentMode;
		this.PayMoney = PayMoney;
		this.Sign = Sign;

		// This line must follow the four assignments, because the GetData constructor reads those
		// fields; built earlier, it would send nulls.
		getdata = new GetData("AccountNetPay", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {

		return getdata.GetData();
	}

	public class GetData extends GetWebServiceData {
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("OrderId", OrderId);
			rpc.addProperty("PaymentMode", PaymentMode);
			rpc.addProperty("PayMoney", PayMoney);
			rpc.addProperty("Sign", Sign);
		}

		@Override
		public String ExcepVaule() {
			// Fixed exception value: JSON with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
