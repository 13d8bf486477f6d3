package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Calls AddAppShopStoredRecord with a member id and a product id, both as strings. The constructor
 * stores them, then builds the request that copies them into MemberId and AsProductId, and
 * GetJsonData returns the reply.
 */
public class AddAppShopStoredRecordService implements IGetServiceData{
	private GetWebData getWebData;
	private String MemberId;
	private String AsProductId;
	public AddAppShopStoredRecordService(String MemberId,String AsProductId) {
		this.MemberId=MemberId;
		this.AsProductId=AsProductId;
		// Both ids must already be assigned here, or nulls would be sent.
		getWebData=new GetWebData("AddAppShopStoredRecord", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("MemberId", MemberId);
			rpc.addProperty("AsProductId", AsProductId);
		}

		@Override
		public String ExcepVaule() {
			// Exception value with null Data, zero ProQuantity, TransExpenses and TotalPrice,
			// Result false and an empty Msg.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
