/*
 * Sends a new password to the UpdatePassWord2 method with AuthSOAPHeader. The constructor stores
 * its arguments and then builds the inner UpdatePassWord request, which adds newPassword under the
 * key Password. GetJsonData runs that request and returns its JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class UpdatePass2WordData implements IGetServiceData {
	public UpdatePass2WordData(String memberId, String newPassword) {
		this.memberId = memberId;
		this.newPassword = newPassword;
		getAuthCode = new UpdatePassWord("UpdatePassWord2",
				"sWebShopNew.asmx", WebServiceSoap
						.AuthSOAPHeader());
	}

	private String memberId;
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
			// The parameter name the server receives is Password, not newPassword.
			rpc.addProperty("Password", newPassword);
		}

		@Override
		public String ExcepVaule() {
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}

	}

	UpdatePassWord getAuthCode;


}
