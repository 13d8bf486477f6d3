/*
 * Calls IsBindMobilePhone on sWebShopNew.asmx with the auth header and no parameters. The request
 * object is created in a field initializer, so it exists as soon as the service is constructed.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 是否已绑定手机号 */
public class IsBindMobilePhoneService implements IGetServiceData {
	GetData getdata = new GetData("IsBindMobilePhone", "sWebShopNew.asmx",
			WebServiceSoap.AuthSOAPHeader());

	public IsBindMobilePhoneService() {
	}

	@Override
	public String GetJsonData() {
		return getdata.GetData();
	}

	public class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);

		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
