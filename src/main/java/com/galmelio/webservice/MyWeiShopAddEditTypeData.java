/*
 * Calls UpdateAppShopProductTypeV2 on sWebShopNew.asmx with the auth header, sending the shop id
 * together with the old and new product type strings, and returns the reply. The constructor sets
 * all three fields before GetWebData is built, because that constructor copies them into the
 * request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 编辑商品类目 */
public class MyWeiShopAddEditTypeData implements IGetServiceData {
	String shopNo;
	String oldUserProductType;
	String newUserProductType;
	GetWebData getWebData;

	public MyWeiShopAddEditTypeData(String shopNo,String oldUserProductType,
			String newUserProductType) {
		this.shopNo = shopNo;
		this.oldUserProductType = oldUserProductType;
		this.newUserProductType = newUserProductType;
		getWebData = new GetWebData("UpdateAppShopProductTypeV2",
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

			// shopNo is sent as AppShopId. The two type strings keep their field names as keys and
			// are added in the order old, then new.
			rpc.addProperty("AppShopId", shopNo);
			rpc.addProperty("oldUserProductType", oldUserProductType);
			rpc.addProperty("newUserProductType", newUserProductType);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
