/*
 * Sends a password to CheckOriginPayPassword at sWebShopNew.asmx with the authenticated header and
 * returns the reply string. The inner GetData copies the stored Password into the call when the
 * constructor builds it.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class CheckOriginPayPasswordService implements IGetServiceData {

	String Password;
	
	GetData getdata;
	
	public CheckOriginPayPasswordService(String Password) {
		this.Password=Password;
		// Created after Password is set; otherwise a null would be sent as the parameter.
		getdata=new GetData("CheckOriginPayPassword","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		
		String strJson=getdata.GetData();
		
		return strJson;
	}
	
	class GetData extends GetWebServiceData{

		public GetData(String methodName,String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("Password",Password );
			
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
