/*
 * Wraps GetShopActivityRecordBySupplyActivityId, sending one SupplyActivityId value; GetJsonData
 * returns the inner GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopActivityRecordBySupplyActivityId implements IGetServiceData{

	private GetData getdata;
	String SupplyActivityId;
	public GetShopActivityRecordBySupplyActivityId(String SupplyActivityId) {
		// Set before GetData is created, since its constructor reads this field into rpc;
		// reordering would send null.
		this.SupplyActivityId=SupplyActivityId;
		getdata=new GetData("GetShopActivityRecordBySupplyActivityId", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}
	class GetData extends GetWebServiceData {

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

		public GetData(String MethodName, String PointUrl,
				Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("SupplyActivityId", SupplyActivityId);
		}
	}
	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

}
