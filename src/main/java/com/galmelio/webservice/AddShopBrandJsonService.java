package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends one JSON string as selbrandlistJson to AddShopBrandJson and returns the reply from
 * GetJsonData. The request is filled once, at construction, from the stored string.
 */
public class AddShopBrandJsonService implements IGetServiceData {

	GetWebData getWebData;
	String selbrandlistJson;
	public AddShopBrandJsonService(String selbrandlistJson) {
		this.selbrandlistJson=selbrandlistJson;
		getWebData=new GetWebData("AddShopBrandJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("selbrandlistJson", selbrandlistJson);
		}

		@Override
		public String ExcepVaule() {
			// Besides Result false and an empty Msg, this exception value carries null Data and
			// zeroed ProQuantity, TransExpenses and TotalPrice.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
	
}
