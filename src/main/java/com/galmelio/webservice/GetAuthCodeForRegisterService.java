/*
 * Calls the GetAuthCodeForRegister SOAP method with MobileNo under ClientAuthSOAPHeader. It
 * differs from GetAuthCodeData only in the name of the remote method.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAuthCodeForRegisterService implements IGetServiceData{
	private String MobileNo;
	GetAuthCode getAuthCode = null;
	
	public GetAuthCodeForRegisterService(String MobileNo){
		this.MobileNo = MobileNo;
		// This is built after MobileNo is stored. The number is fixed in rpc at this point, so
		// reassigning the field later has no effect on the request.
		getAuthCode = new GetAuthCode("GetAuthCodeForRegister", "sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData() {
		String strJson = getAuthCode.GetData();
		return strJson;
	}

	class GetAuthCode extends GetWebServiceData{

		public GetAuthCode(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("MobileNo", MobileNo);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
