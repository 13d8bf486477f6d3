/*
 * Calls GetSessionID at sWebShopNew.asmx with the client header and no parameters. GetJsonData
 * returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ClientSession implements IGetServiceData {

	/**
	 * Built once per instance as a field initializer, so repeated GetJsonData calls reuse one
	 * request object.
	 */
	private GetWebServiceData GWSD=new SessionIdGet("GetSessionID","sWebShopNew.asmx",
			WebServiceSoap.ClientAuthSOAPHeader());

	@Override
	public String GetJsonData() {
		return GWSD.GetData();
	}

	public class SessionIdGet extends GetWebServiceData {
		public SessionIdGet(String methodName,String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			// Returns an empty string rather than JSON text.
			return "";
		}
	}

}
