/*
 * Wraps GetRecommentArticleList, sending an article type and a page index. The constructor stores
 * both before creating the inner GetData, which copies them into rpc, and GetJsonData returns its
 * result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetRecommentArticleListService implements IGetServiceData
{

	public GetRecommentArticleListService(String ArticleType, int PageIndex) {
		this.ArticleType = ArticleType;
		this.PageIndex = PageIndex;
		getdata = new GetData("GetRecommentArticleList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	private GetData getdata;
	private String ArticleType;
	private int PageIndex;

	class GetData extends GetWebServiceData {

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}


		public GetData(String MethodName, String PointUrl, Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("ArticleType", ArticleType);
			rpc.addProperty("PageIndex", PageIndex);
			// Page size is fixed at 15, so callers can choose only the article type and page
			// index.
			rpc.addProperty("PageSize", 15);
		}
	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

}
