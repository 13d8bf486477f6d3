/*
 * Calls DelShopActivityRecord at sWebShopNew.asmx with the authenticated header, sending a supply
 * activity id and a shop activity order id. GetJsonData returns the reply string from GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DelShopActivityRecordService implements IGetServiceData {
	private String SupplyActivityId;
	private String ShopActivityOrderId;
	
	private GetData getData;

	public DelShopActivityRecordService(String __SupplyActivityId,String __ShopActivityOrderId) {
		this.SupplyActivityId=__SupplyActivityId;
		this.ShopActivityOrderId=__ShopActivityOrderId;
		
		// Must follow both assignments, because GetData reads SupplyActivityId and
		// ShopActivityOrderId into the call while it is being constructed.
		getData=new GetData("DelShopActivityRecord","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		return getData.GetData();
	}
	
	class GetData extends GetWebServiceData{

		public GetData(String methodName, String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("SupplyActivityId", SupplyActivityId);
			rpc.addProperty("ShopActivityOrderId",ShopActivityOrderId);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
