/*
 * Calls GetSoftDownUri on sWebShopNew.asmx, sending only a fixed ClientName, and returns the JSON
 * reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * @Title:SoftdownUri.java
 * 
 */
public class SoftdownUri implements IGetServiceData {

	private GetWebServiceData GWSD;

	public SoftdownUri()
	{
		// Passes null as the header, so no WebServiceSoap header method is called for this
		// request.
		GWSD=new SoftdownUriData("GetSoftDownUri", "sWebShopNew.asmx", null);
	}
	@Override
	public String GetJsonData() {
		String jString = GWSD.GetData();

		return jString;

	}

	class SoftdownUriData extends GetWebServiceData {
		public SoftdownUriData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// The ClientName is a constant and is not taken from any caller input.
			rpc.addProperty("ClientName", "android2688webshop");

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
