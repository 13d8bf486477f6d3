/*
 * Calls AppShopWinProductTurnWorkFlowJson at sWebShopNew.asmx with the authenticated header. It
 * passes the set number, operator and remark given to the constructor, and GetJsonData returns the
 * reply string from GetData2.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopWinProductTurnWorkFlowJsonService implements IGetServiceData {
	String SetNo;

	String OperId;

	String Remark;

	GetData2 getWebData;

	public AppShopWinProductTurnWorkFlowJsonService(String SetNo,String OperId,String Remark) {

		this.SetNo=SetNo;

		this.OperId=OperId;
		
		this.Remark=Remark;

		getWebData = new GetData2("AppShopWinProductTurnWorkFlowJson",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();

		return strJson;
	}

	class GetData2 extends GetWebServiceData {

		public GetData2(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// OpId, FromState and ToState are fixed here, so every call sends the same 410, 1 and
			// 2. The caller's OperId is sent under both OperId and Oper.
			rpc.addProperty("OpId",410 );
			rpc.addProperty("SetNo", SetNo);
			rpc.addProperty("FromState",1);
			rpc.addProperty("ToState",2);
			rpc.addProperty("OperId", OperId);
			rpc.addProperty("Oper", OperId);
			rpc.addProperty("Remark", Remark);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
