/*
 * Sends a mobile number and a code to CheckAuthCodeForRegister at sWebShopNew.asmx with the client
 * header. The constructor stores them, GetAuthCode copies them into the call, and GetJsonData
 * returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 验证客户注册需要的验证码
 * 
 */
public class CheckAuthCodeForRegisterService implements IGetServiceData {
	private String mobileNo;
	private String authCode;
	GetAuthCode getAuthCode;
	public CheckAuthCodeForRegisterService(String mobileNo,String authCode) {
		this.mobileNo = mobileNo;
		this.authCode = authCode;
		// Order matters here: GetAuthCode reads mobileNo and authCode as it is built, so a later
		// change to the fields is not sent.
		getAuthCode = new GetAuthCode("CheckAuthCodeForRegister","sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getAuthCode.GetData();
		return strJson;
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
