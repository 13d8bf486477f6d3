/*
 * Calls the GetAuthCode2 SOAP method with MobileNo and Sign under the ClientAuthSOAPHeader header
 * and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAuthCode2Service implements IGetServiceData {

	private String MobileNo;
	private String Sign;
	GetAuthCode getAuthCode = null;

	public GetAuthCode2Service(String MobileNo,String Sign) {
		this.MobileNo = MobileNo;
		this.Sign = Sign;
		// This is created after MobileNo and Sign are set, since the inner constructor copies both
		// into rpc. GetJsonData returns the reply directly.
		getAuthCode = new GetAuthCode("GetAuthCode2", "sWebShopNew.asmx", WebServiceSoap.ClientAuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		return getAuthCode.GetData();
	}

	class GetAuthCode extends GetWebServiceData
	{
		public GetAuthCode(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("MobileNo", MobileNo);
			rpc.addProperty("Sign", Sign);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
