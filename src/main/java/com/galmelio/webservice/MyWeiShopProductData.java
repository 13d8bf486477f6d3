/*
 * Calls GetAppShopProductList on sWebShopNew.asmx with the auth header, passing a merchant id,
 * paging values and filter values. All five values are strings, so page size and page number are
 * sent as text, whereas the V2 and V3 variants send them as ints. The fields are set before
 * GetWebData is built because its constructor copies them into the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取我的微店的商品列表
 * 
 */
public class MyWeiShopProductData implements IGetServiceData {
	String MerId;
	String PageSize;
	String PageNo;
	String AppShopOrigin;
	String ProductState;
	GetWebData getWebData;

	public MyWeiShopProductData(String MerId, String PageSize, String PageNo,
			String AppShopOrigin, String ProductState) {
		this.MerId = MerId;
		this.PageSize = PageSize;
		this.PageNo = PageNo;
		this.AppShopOrigin = AppShopOrigin;
		this.ProductState = ProductState;
		getWebData = new GetWebData("GetAppShopProductList",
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

			// Each key matches its field name exactly. The five values are added in this order
			// with no local check, so a null field is passed along as given.
			rpc.addProperty("MerId", MerId);
			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("AppShopOrigin", AppShopOrigin);
			rpc.addProperty("ProductState", ProductState);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Data null, Result false and an empty Msg.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
