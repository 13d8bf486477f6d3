/*
 * Asks GetPublishVersion on sWebShopNew.asmx about the given client version and returns the reply
 * as a JSON string. It sends the version together with a fixed ClientName, using the client-user
 * SOAP header.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class VersionInfoData implements com.galmelio.webservice.IGetServiceData
{
	private GetWebServiceData GWSD;
	int clientversion;
	public VersionInfoData(int clientversion)
	{
		// Must be set before the request is built, because the inner constructor reads it when
		// adding clientVersion.
		this.clientversion=clientversion;
		GWSD = new VersionInfoGetData("GetPublishVersion", "sWebShopNew.asmx", WebServiceSoap.ClientAuthSOAPHeader());
	}

	@Override
	public String GetJsonData()
	{
		String jsonString=GWSD.GetData();
		return jsonString;
	}

	class VersionInfoGetData extends GetWebServiceData
	{

		public VersionInfoGetData(String methodName, String PointUrl,Element[] header)
		{
			super(methodName, PointUrl,header);
			rpc.addProperty("ClientName", "android2688webshop");
			rpc.addProperty("clientVersion", clientversion);
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
