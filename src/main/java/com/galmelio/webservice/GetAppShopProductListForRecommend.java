/*
 * Fetches a page of products through GetAppShopProductListForRecommend on sWebShopNew.asmx. The
 * constructor stores the page, sort, direction, keyword and an isSelf flag, then builds GetData,
 * which adds them with a fixed page size. GetJsonData returns the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopProductListForRecommend implements IGetServiceData {

	public GetAppShopProductListForRecommend(int currPage, String fsort,
			int direct, String KeyWord, int isSelf) {
		super();
		this.currPage = currPage;
		this.fsort = fsort;
		this.direct = direct;
		this.KeyWord = KeyWord;
		this.isSelf = isSelf;
		// Must follow all five assignments, because GetData copies the fields into rpc once,
		// during construction.
		this.getdata = new GetAppShopProductListForRecommend.GetData(
				"GetAppShopProductListForRecommend", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	private int currPage;
	private String fsort;
	private int direct;
	private int isSelf;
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
			// The fixed page size of 20 is sent as pageSize.
			rpc.addProperty("pageSize", 20);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
			// isSelf is sent as an int, unchanged from the constructor argument.
			rpc.addProperty("isSelf", isSelf);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
