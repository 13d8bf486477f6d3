/*
 * Sends a real name and ID card number to UpdateNameAndIDCard. The fields are declared below the
 * constructor but assigned before GetWebData is built. The inner constructor needs them at that
 * point, when it adds Name and IDCard to rpc.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *  修改真实姓名和身份证
 */
public class UpdateNameAndIDCardData implements IGetServiceData {
	public UpdateNameAndIDCardData(String Name,String IDCard){
		this.Name=Name;
		this.IDCard=IDCard;
		getWebData = new GetWebData("UpdateNameAndIDCard",
				"sWebShopNew.asmx", WebServiceSoap
						.AuthSOAPHeader());
	}
	
	String Name;
	String IDCard;

	@Override
	public String GetJsonData() {
		return getWebData.GetData();
	}

	GetWebData getWebData;
	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("Name", Name);
			rpc.addProperty("IDCard", IDCard);
		}
		@Override
		public String ExcepVaule() {
			// Fallback reply: Data null, Result false, empty Msg.
			String JsonString = "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}
	}

}
