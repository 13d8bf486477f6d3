/*
 * Requests a page of shops from GetAppShopList on sWebShopNew.asmx. The constructor stores the
 * search, class, paging, sort and app-name values, then builds GetData, which adds all seven to
 * rpc. GetJsonData returns the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopListService implements IGetServiceData {

	public GetAppShopListService(String keyWord, String shopClass,
			int currPage, int pageSize, String fsort, int direct, String appName) {
		super();
		this.keyWord = keyWord;
		this.shopClass = shopClass;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.fsort = fsort;
		this.direct = direct;
		this.appName = appName;
		// Built after every field is assigned, because GetData's constructor reads them at once.
		// The fields declared below already hold these values by then.
		this.getdata = new GetAppShopListService.GetData(
				"GetAppShopList", "sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	String keyWord;
	String shopClass;
	int currPage;
	int pageSize;
	String fsort;
	int direct;
	String appName;
	GetData getdata;

	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// Unlike the other list requests, pageSize here comes from the caller and is not
			// fixed. These seven names are the parameter names the request carries.
			rpc.addProperty("keyWord", keyWord);
			rpc.addProperty("shopClass", shopClass);
			rpc.addProperty("currPage", currPage);
			rpc.addProperty("pageSize", pageSize);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
			rpc.addProperty("appName", appName);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
