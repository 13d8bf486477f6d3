/*
 * Calls DeleteAppShopMemberLabelSetInfo at sWebShopNew.asmx with the authenticated header, sending
 * the int LId. GetJsonData returns the reply string from GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DeleteAppShopMemberLabelSetInfoService implements IGetServiceData {
	
	private int LId;// 标签ID

	GetData getdata;

	public DeleteAppShopMemberLabelSetInfoService(int LId) {
		this.LId = LId;
		// Created after LId is set, because GetData reads it into the call inside its constructor.
		getdata = new GetData("DeleteAppShopMemberLabelSetInfo","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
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
			
			rpc.addProperty("LId", LId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
