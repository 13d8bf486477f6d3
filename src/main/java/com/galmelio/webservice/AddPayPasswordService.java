package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends a password as the Password property to AddPayPassword. The request is built in the
 * constructor, and GetJsonData returns the reply string unchanged.
 */
public class AddPayPasswordService implements IGetServiceData {

	private String Password;
	private GetData getWebData;

	public AddPayPasswordService(String Password) {
		this.Password=Password;
		// The field is assigned before construction so the inner class reads the password rather
		// than null.
		getWebData=new GetData("AddPayPassword", "sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		return getWebData.GetData();
	}
	
	class GetData extends GetWebServiceData{

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("Password", Password);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
	
}
