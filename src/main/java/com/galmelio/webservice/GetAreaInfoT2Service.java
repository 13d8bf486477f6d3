/*
 * Looks up area information as JSON through the GetAreaInfoT2 SOAP method, passing AreaCode and
 * Level as strings.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAreaInfoT2Service implements IGetServiceData {
	
	String AreaCode;
	String Level;
	GetWebData getWebData = null;

	public GetAreaInfoT2Service(String areaCode,String level) {
		this.AreaCode = areaCode;
		this.Level = level;
		// This sends ClientAuthSOAPHeader instead of AuthSOAPHeader. Both constructor arguments
		// are stored first, because the inner constructor reads them.
		getWebData = new GetWebData("GetAreaInfoT2", "sWebShopNew.asmx", WebServiceSoap.ClientAuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData
	{

		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("AreaCode", AreaCode);
			rpc.addProperty("Level", Level);
		}
		
		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}
	
}
