/*
 * Fetches a page of products through GetAppShopProductListForArticle on sWebShopNew.asmx. The
 * constructor stores the page, sort field, direction and keyword, then builds GetData, which puts
 * them into rpc with a fixed page size. GetJsonData relays the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopProductListForArticleService implements
		IGetServiceData {

	public GetAppShopProductListForArticleService(int currPage, String fsort,
			int direct, String KeyWord) {
		super();
		this.currPage = currPage;
		this.fsort = fsort;
		this.direct = direct;
		this.KeyWord = KeyWord;
		// The fields declared below are already assigned by this point, which GetData's
		// constructor relies on when it reads them.
		this.getdata = new GetAppShopProductListForArticleService.GetData(
				"GetAppShopProductListForArticle", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	private int currPage;
	private String fsort;
	private int direct;
	private String KeyWord;
	GetData getdata;

	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("currPage", currPage);
			// pageSize is always 20 and is not a constructor argument.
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
