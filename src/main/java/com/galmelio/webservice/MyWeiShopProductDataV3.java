/*
 * Calls GetAppShopProductListV3 with the auth header. It sends the same six parameters as V2, with
 * MainType and BrandId added at the end. In the constructor signature MainType and BrandId come
 * last, after ProductState, even though they are declared first as fields. Callers who pass
 * arguments by position must follow the signature order.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取我的微店的商品列表
 */
public class MyWeiShopProductDataV3 implements IGetServiceData {
	String MainType;
	String BrandId;
	String AppShopId;
	String KeyWord;
	String UserProductType;
	int PageSize;
	int PageNo;
	String ProductState;
	GetWebData getWebData;

	public MyWeiShopProductDataV3(String AppShopId, String KeyWord,
			String UserProductType, int PageSize, int PageNo,
			String ProductState, String MainType, String BrandId) {
		// All eight fields are assigned before GetWebData is created, because its constructor
		// reads each of them.
		this.MainType = MainType;
		this.BrandId = BrandId;
		this.AppShopId = AppShopId;
		this.KeyWord = KeyWord;
		this.UserProductType = UserProductType;
		this.PageSize = PageSize;
		this.PageNo = PageNo;
		this.ProductState = ProductState;
		getWebData = new GetWebData("GetAppShopProductListV3",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("UserProductType", UserProductType);
			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("ProductState", ProductState);
			// MainType and BrandId are added after the six parameters that this call shares with
			// V2.
			rpc.addProperty("MainType", MainType);
			rpc.addProperty("BrandId", BrandId);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
