/*
 * Calls DeleteAppShopRecommendByProductId at sWebShopNew.asmx with the authenticated header,
 * sending a string productid and an int listNo. GetJsonData returns the reply string from GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DeleteAppShopRecommendByProductIdService implements
		IGetServiceData {

	private String productid;

	private int listNo;

	GetData getdata;

	public DeleteAppShopRecommendByProductIdService(String productid,
			int listNo) {
		this.productid = productid;
		this.listNo = listNo;
		getdata = new GetData("DeleteAppShopRecommendByProductId","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {

		String str = getdata.GetData();

		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// Both values are read from the outer fields here, so the constructor sets them first;
			// later changes are not sent.
			rpc.addProperty("productid", productid);
			rpc.addProperty("listNo", listNo);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
