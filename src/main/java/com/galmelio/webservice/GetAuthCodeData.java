/*
 * Calls the GetAuthCode SOAP method with a single MobileNo parameter under ClientAuthSOAPHeader
 * and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获得验证短信
 */
public class GetAuthCodeData implements IGetServiceData
{
	
	private String MobileNo;
	GetAuthCode getAuthCode = null;

	public GetAuthCodeData(String MobileNo)
	{
		this.MobileNo = MobileNo;
		// This must follow the MobileNo assignment, because the inner constructor reads that field
		// to fill rpc.
		getAuthCode = new GetAuthCode("GetAuthCode", "sWebShopNew.asmx", WebServiceSoap.ClientAuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData()
	{
		return getAuthCode.GetData();
	}
	
	class GetAuthCode extends GetWebServiceData
	{
		public GetAuthCode(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("MobileNo", MobileNo);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
	
}
