/*
 * Calls GetAppShopZmTransferMenu on sWebShopNew.asmx with only the auth SOAP header and no
 * parameters, and returns the reply as JSON through the inner GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopZmTransferMenu implements IGetServiceData {
	
	
	
	GetData getdata;
	int PageNo;
	
	public GetAppShopZmTransferMenu() {
		getdata = new GetData(
			"GetAppShopZmTransferMenu","sWebShopNew.asmx",
			WebServiceSoap.AuthSOAPHeader()
					);
	}
	
	
	@Override
	public String GetJsonData() {
		String strJson= getdata.GetData();
		return strJson;
	}
	
	class GetData extends GetWebServiceData
	{
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}
		@Override
		public String ExcepVaule() {
			// The JSON this override returns carries only Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
