package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends strJsonInput to AddAppShopShareInfo and returns the reply from GetJsonData. The request is
 * built in the constructor from the stored input.
 */
public class AddAppShopShareInfoService implements IGetServiceData {
	
	GetWebData getWebData;
	String strJsonInput;
	public AddAppShopShareInfoService(String strJsonInput) {
		this.strJsonInput=strJsonInput;
		getWebData=new GetWebData("AddAppShopShareInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("strJsonInput", strJsonInput);
		}

		@Override
		public String ExcepVaule() {
			// Unlike the plain Result/Msg value most services here return, this exception value
			// also carries null Data and zeroed ProQuantity, TransExpenses and TotalPrice.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
