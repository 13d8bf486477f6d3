/*
 * Calls DeleteAppShopMemberInfoByLabel at sWebShopNew.asmx with the authenticated header, passing
 * jsonStr as a single string parameter. GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DeleteAppShopMemberInfoByLabelService implements IGetServiceData {

	private String jsonStr;// 移除用户信息

	GetData getdata;

	public DeleteAppShopMemberInfoByLabelService(String jsonStr) {
		this.jsonStr = jsonStr;
		getdata = new GetData("DeleteAppShopMemberInfoByLabel","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {

		String str = getdata.GetData();

		return str;
	}
	class GetData extends GetWebServiceData{

		public GetData(String methodName, String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			
			// The string is sent as given; nothing here checks or parses it.
			rpc.addProperty("jsonStr",jsonStr );

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
