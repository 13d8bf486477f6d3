/*
 * Sends the dateInput string to CheckSms at sWebShopNew.asmx with the authenticated header.
 * GetAuthCode is built in the constructor after the field is set and adds it to the call;
 * GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class CheckSmsService implements IGetServiceData {
	private String dateInput;
	GetAuthCode getAuthCode;

	public CheckSmsService(String dateInput) {
		this.dateInput = dateInput;
		getAuthCode = new GetAuthCode("CheckSms","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getAuthCode.GetData();
		return strJson;
	}

	class GetAuthCode extends GetWebServiceData {

		public GetAuthCode(String methodName,String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("dateInput",dateInput);
		}

		@Override
		public String ExcepVaule() {
			// The same fixed JSON, Result false with an empty Msg, on every call.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
