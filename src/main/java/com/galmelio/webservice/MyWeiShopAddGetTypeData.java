/*
 * Calls GetAppShopProductTypeV2 on sWebShopNew.asmx with the auth header and the shop id as its
 * only parameter, AppShopId. GetJsonData returns the reply string unchanged.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 获取商品类目列表 */
public class MyWeiShopAddGetTypeData implements IGetServiceData {
	String shopNo;
	GetWebData getWebData;

	public MyWeiShopAddGetTypeData(String shopNo) {
		this.shopNo = shopNo;
		// This is built after shopNo is set, because the GetWebData constructor reads it.
		getWebData = new GetWebData("GetAppShopProductTypeV2",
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

			rpc.addProperty("AppShopId", shopNo);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
