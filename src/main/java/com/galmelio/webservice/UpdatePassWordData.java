/*
 * Sends a shop number and a new password to UpdatePassWord. Unlike the UpdatePassWord2 call in
 * UpdatePass2WordData, this request uses ClientAuthSOAPHeader and sends shopNo and newPassword
 * under their own names. Both fields are set before the inner UpdatePassWord is built, since its
 * constructor copies them into rpc.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class UpdatePassWordData implements IGetServiceData {
	public UpdatePassWordData(String shopNo, String newPassword) {
		this.shopNo = shopNo;
		this.newPassword = newPassword;
		getAuthCode = new UpdatePassWord("UpdatePassWord",
				"sWebShopNew.asmx", WebServiceSoap
						.ClientAuthSOAPHeader());
	}

	private String shopNo;
	private String newPassword;


	@SuppressWarnings("unused")
	@Override
	public String GetJsonData() {
		return getAuthCode.GetData();
	}

	public class UpdatePassWord extends GetWebServiceData {

		public UpdatePassWord(String methodName, String PointUrl,
                              Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("shopNo", shopNo);
			rpc.addProperty("newPassword", newPassword);
		}

		@Override
		public String ExcepVaule() {
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}

	}

	/**
	 * Created in the constructor and used by every GetJsonData call.
	 */
	UpdatePassWord getAuthCode;


}
