/*
 * Sends a mobile number and a code to the remote method CheckAuthCode at sWebShop.asmx, using the
 * client header. GetAuthCode copies the constructor's fields into the call, and GetJsonData
 * returns its reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class CheckAuthCodeData_FromGoods implements IGetServiceData {

	private String mobileNo;// 手机号

	private String authCode;// 短信码
	GetAuthCode getAuthCode;

	public CheckAuthCodeData_FromGoods(String mobileNo, String authCode) {
		this.mobileNo = mobileNo;
		this.authCode = authCode;
		// Must follow the two assignments, because GetAuthCode reads mobileNo and authCode in its
		// constructor. Built earlier, it would send nulls.
		getAuthCode = new GetAuthCode("CheckAuthCode","sWebShop.asmx",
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
