/*
 * Wraps the GetProductListByAppShopId2 operation on sWebShopNew.asmx, sending shop, keyword, type
 * and paging filters plus a userProductType value. The constructor assigns all fields before
 * creating the inner GetData, whose constructor copies them into rpc, so the request content is
 * fixed once the object exists. GetJsonData hands back whatever the inner GetData returns.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetProductListByAppShopId2Service implements IGetServiceData
{

	public GetProductListByAppShopId2Service(String appShopId, String keyWord, String mainType,
			String productType, String userProductType, int currPage, int pageSize, String fsort, int direct) {
		this.appShopId = appShopId;
		KeyWord = keyWord;
		this.mainType = mainType;
		this.productType = productType;
		this.userProductType = userProductType;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.fsort = fsort;
		this.direct = direct;
		// Created last because GetData's constructor reads the fields just assigned.
		getdata = new GetData("GetProductListByAppShopId2", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	private GetData getdata;
	private String appShopId;
	private String KeyWord;
	private String mainType;
	private String productType;
	private String userProductType;
	private int currPage;
	private int pageSize;
	private String fsort;
	private int direct;

	class GetData extends GetWebServiceData {

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

		public GetData(String MethodName, String PointUrl, Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("appShopId", appShopId);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("mainType", mainType);
			rpc.addProperty("productType", productType);
			rpc.addProperty("userProductType", userProductType);
			// brandName and priceArea are always sent as empty strings, so this wrapper offers no
			// way to filter by them.
			rpc.addProperty("brandName", "");
			rpc.addProperty("priceArea", "");
			rpc.addProperty("currPage", currPage);
			rpc.addProperty("pageSize", pageSize);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
		}
	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

}
