/*
 * Pages through the newest products via GetNewProductList, using the caller's page number, page
 * size, sort field and direction. The four values are saved in fields first. GetWebData is then
 * constructed and copies them into the request in that order. GetJsonData only returns that
 * request's result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 
 * 获取最新上架
 * 
 */
public class GetNewProductList implements IGetServiceData {

	GetWebData getWebData;
	private int currPage, pageSize, direct;
	private String fsort;

	public GetNewProductList(int currPage, int pageSize,String fsort, int direct) {
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.fsort = fsort;				
		this.direct = direct;

		getWebData = new GetWebData("GetNewProductList","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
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
