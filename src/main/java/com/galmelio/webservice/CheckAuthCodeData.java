/*
 * Sends a mobile number and a code to the remote method CheckAuthCode at sWebShopNew.asmx, using
 * the client header from WebServiceSoap.ClientAuthSOAPHeader(). GetJsonData returns the reply
 * string from GetAuthCode.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class CheckAuthCodeData implements IGetServiceData {

	private String mobileNo;// 手机号

	private String authCode;// 短信码
	GetAuthCode getAuthCode;

	public CheckAuthCodeData(String mobileNo, String authCode) {
		this.mobileNo = mobileNo;
		this.authCode = authCode;
		// Built after both fields are set, because GetAuthCode's constructor reads mobileNo and
		// authCode into the call.
		getAuthCode = new GetAuthCode("CheckAuthCode","sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		return getAuthCode.GetData();
	}

	class GetAuthCode extends GetWebServiceData {

		public GetAuthCode(String methodName,String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("mobileNo", mobileNo);
			rpc.addProperty("authCode", authCode);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}



}
