/*
 * Calls GetAppShopProductListV2 on sWebShopNew.asmx with the auth header, sending the shop id, a
 * keyword, a product type, integer paging values and a product state. The constructor assigns
 * every field before it builds GetWebData, whose constructor adds each field as a named parameter.
 * GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取我的微店的商品列表
 * 
 */
public class MyWeiShopProductDataV2 implements IGetServiceData {
	String AppShopId;
	String KeyWord;
	String UserProductType;
	int PageSize;
	int PageNo;
	String ProductState;
	GetWebData getWebData;

	public MyWeiShopProductDataV2(String AppShopId, String KeyWord,
			String UserProductType, int PageSize, int PageNo,
			String ProductState) {
		this.AppShopId = AppShopId;
		this.KeyWord = KeyWord;
		this.UserProductType = UserProductType;
		this.PageSize = PageSize;
		this.PageNo = PageNo;
		this.ProductState = ProductState;
		getWebData = new GetWebData("GetAppShopProductListV2",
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
			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("UserProductType", UserProductType);
			// PageSize and PageNo are ints and are added as numbers. For example, asking for page
			// 2 with 20 items per page sends PageSize 20 and PageNo 2.
			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("ProductState", ProductState);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
