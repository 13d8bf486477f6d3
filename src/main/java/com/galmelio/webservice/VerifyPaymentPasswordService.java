/*
 * Sends a payment password, as Password, to VerifyPaymentPassword under AuthSOAPHeader and returns
 * the reply JSON. The field is set before GetData is built, because the inner constructor adds it
 * to rpc immediately.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class VerifyPaymentPasswordService implements IGetServiceData {

	String Password;
	public  VerifyPaymentPasswordService(String Password) {
		this.Password=Password;
		getdata = new GetData("VerifyPaymentPassword", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	GetData getdata;
	@Override
	public String GetJsonData() {
		String strJson=getdata.GetData();
		return strJson;
	}
	class GetData extends GetWebServiceData
	{

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("Password", Password);
		}

		@Override
		public String ExcepVaule() {
			// Result false with an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
