/*
 * Fetches a page of products for an app shop from GetProductListByAppShopId. The products are
 * filtered by supplier, shop number, keyword, main type, sub type, brand and price range, and
 * sorted by a field and direction. The constructor copies all eleven arguments into fields and
 * only then creates GetWebData. GetWebData's constructor adds those fields as request parameters
 * in the declared order. GetJsonData returns that request's JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 
 * 获取微商城产品列表
 * 
 */
public class GetProductListByAppShopId implements IGetServiceData {

	GetWebData getWebData;
	String SupplyUserId, ShopNo, KeyWord, mainType, productType, brandName,
			priceArea, fsort;
	int currPage, pageSize, direct;

	public GetProductListByAppShopId(String SupplyUserId, String ShopNo, String KeyWord, String mainType,
			String productType, String brandName, String priceArea, int currPage, int pageSize, String fsort, int direct) {
		this.SupplyUserId = SupplyUserId;
		this.ShopNo = ShopNo;
		this.KeyWord = KeyWord;
		this.mainType = mainType;
		this.productType = productType;
		this.brandName = brandName;
		this.priceArea = priceArea;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.fsort = fsort;
		this.direct = direct;
		// This must stay after the assignments above; if it were built earlier, every parameter
		// would be sent as null or 0.
		getWebData = new GetWebData("GetProductListByAppShopId","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("SupplyUserId", SupplyUserId);
			rpc.addProperty("ShopNo", ShopNo);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("mainType", mainType);
			rpc.addProperty("productType", productType);
			rpc.addProperty("brandName", brandName);
			rpc.addProperty("priceArea", priceArea);
			rpc.addProperty("currPage", currPage);
			rpc.addProperty("pageSize", pageSize);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
