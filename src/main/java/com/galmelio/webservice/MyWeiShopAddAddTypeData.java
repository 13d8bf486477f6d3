/*
 * Sends the shop id and a product type string to sWebShopNew.asmx with the auth header. The web
 * method name is not fixed; it comes from the caller's param argument. GetJsonData returns the
 * reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 添加商品类目 */
public class MyWeiShopAddAddTypeData implements IGetServiceData {
	String shopNo;
	String userProductType;
	GetWebData getWebData;

	public MyWeiShopAddAddTypeData(String shopNo,String userProductType,String param) {
		this.shopNo = shopNo;
		this.userProductType = userProductType;
		// param is used as the web method name. Both fields are set before this line because the
		// GetWebData constructor reads them.
		getWebData = new GetWebData(param,
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);

			// shopNo is sent under the key AppShopId, not under its field name.
			rpc.addProperty("AppShopId", shopNo);
			rpc.addProperty("userProductType", userProductType);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
