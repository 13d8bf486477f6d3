/*
 * Calls the InsertWebreFundAccount web method on sWebShopNew.asmx with the auth header and one
 * parameter, postmoney, and GetJsonData returns the reply string. The request is built while the
 * outer object is being constructed, so postmoney has to be set before that happens.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class InsertWebreFundAccountService implements IGetServiceData {

	GetWebData getWebData;
	String postmoney;

	public InsertWebreFundAccountService(String postmoney) {
		this.postmoney = postmoney;
		// postmoney is assigned first because the GetWebData constructor reads it through the
		// outer instance. If these two lines were swapped, postmoney would still be null when it
		// is read.
		getWebData = new GetWebData("InsertWebreFundAccount",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();

		return strJson;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);
			rpc.addProperty("postmoney", postmoney);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string that has the reply's fields with Data null, zero quantity, zero
			// expenses and price, and Result false.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
