/*
 * Calls UseBalance with the current session id and an integer isUseBalance flag. isUseBalance is
 * stored before the inner request is built. The session id is read from BaseApplication inside
 * that inner constructor, so the request carries whichever session was current when this object
 * was created.
 */
package com.galmelio.webservice;

import com.galmelio.utils.BaseApplication;

import org.kxml2.kdom.Element;

public class UseBalanceService implements IGetServiceData {
	public UseBalanceService(int isUseBalance) {
		this.isUseBalance = isUseBalance;
		getAuthCode = new UpdatePassWord("UseBalance",
				"sWebShopNew.asmx", WebServiceSoap
						.AuthSOAPHeader());
	}

	/**
	 * Passed through as an int; this class places no limits on its value.
	 */
	private int isUseBalance;

	@SuppressWarnings("unused")
	@Override
	public String GetJsonData() {
		return getAuthCode.GetData();
	}

	public class UpdatePassWord extends GetWebServiceData {

		public UpdatePassWord(String methodName, String PointUrl,
                              Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("sessionId", BaseApplication.getInstance().GetSessionId());
			rpc.addProperty("isUseBalance", isUseBalance);
		}

		@Override
		public String ExcepVaule() {
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}

	}

	UpdatePassWord getAuthCode;


}
