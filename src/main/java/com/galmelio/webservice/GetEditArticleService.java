/*
 * Calls the GetEditArticle SOAP method with one integer WmId and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 商家问答详情
 */
public class GetEditArticleService implements IGetServiceData {
	private GetData getdata;
	int WmId;

	public GetEditArticleService(int WmId) {
		this.WmId = WmId;
		// WmId is assigned first, because the inner constructor copies it into rpc. A later change
		// to the field is not sent.
		getdata = new GetData("GetEditArticle", "sWebShopNew.asmx",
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
			rpc.addProperty("WmId", WmId);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
