/*
 * Fetches a page of products through GetAppShopAgentProductList on sWebShopNew.asmx. The
 * constructor stores the page, sort field, direction and keyword, then builds GetData, which
 * writes them into rpc along with a fixed page size. GetJsonData returns the inherited GetData()
 * output.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 代发货商品获取列表
 */
public class GetAppShopAgentProductList implements IGetServiceData {
	GetData getdata;
	private int currPage;
	private String fsort;
	private int direct;
	private String KeyWord;

	public GetAppShopAgentProductList(int currPage, String fsort, int direct,
			String KeyWord) {
		super();
		this.currPage = currPage;
		this.fsort = fsort;
		this.direct = direct;
		this.KeyWord = KeyWord;
		// Must come after the field assignments, since GetData's constructor reads them once,
		// here.
		this.getdata = new GetAppShopAgentProductList.GetData(
				"GetAppShopAgentProductList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("currPage", currPage);
			// The page size is always 20; the parameter is spelled pageSize here, and that is the
			// name the request carries.
			rpc.addProperty("pageSize", 20);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
