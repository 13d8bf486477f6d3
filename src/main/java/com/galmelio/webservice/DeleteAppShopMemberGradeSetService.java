/*
 * Calls DeleteAppShopMemberGradeSet at sWebShopNew.asmx with the authenticated header, sending the
 * int amgId. GetJsonData returns the reply string from GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DeleteAppShopMemberGradeSetService implements IGetServiceData {

	private int amgId;	
	GetData getdata;

	public DeleteAppShopMemberGradeSetService(int amgId) {
		this.amgId = amgId;
		// Created after amgId is set, because GetData adds it to the call inside its constructor.
		getdata = new GetData("DeleteAppShopMemberGradeSet","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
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
			
			rpc.addProperty("amgId", amgId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
