/*
 * Calls PublishArticle on sWebShopNew.asmx with the auth header, passing the caller's articleJson
 * text unchanged as the single parameter articleJson. GetJsonData returns the reply string, and no
 * validation is done here.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 文章保存 */
public class PublishArticleService implements IGetServiceData {
	private String articleJson;
	private GetData getdata;

	public PublishArticleService(String articleJson) {
		this.articleJson = articleJson;
		// This is built after articleJson is set, because the GetData constructor reads it.
		getdata = new GetData("PublishArticle", "sWebShopNew.asmx",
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
			rpc.addProperty("articleJson", articleJson);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
