package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Calls AddShopActivityRecord with a supply activity id and a remark, both strings. They are
 * stored first, the request adds them as SupplyActivityId and Remark, and GetJsonData returns the
 * reply.
 */
public class AddShopActivityRecordServie implements IGetServiceData {

	GetData getdata;
	String SupplyActivityId,Remark;
	public AddShopActivityRecordServie(String SupplyActivityId,String Remark) {
		this.SupplyActivityId=SupplyActivityId;
		this.Remark=Remark;
		// Follows both assignments because the GetData constructor reads them when it fills the
		// request.
		getdata=new GetData("AddShopActivityRecord", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String str=getdata.GetData();
		return str;
	}
	
	class GetData extends GetWebServiceData{

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("SupplyActivityId", SupplyActivityId);
			rpc.addProperty("Remark", Remark);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
