/*
 * Calls DeleteArticle at sWebShopNew.asmx with the authenticated header, sending the int WmId.
 * GetJsonData returns the reply string from GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

// 删除公告消息
public class DeleteArticleService implements IGetServiceData {

	int WmId;

	private GetData getdata;

	public DeleteArticleService(int WmId) {
		this.WmId = WmId;
		// Created after WmId is set, because GetData copies it into the call inside its
		// constructor.
		getdata = new GetData("DeleteArticle","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {

		String str = getdata.GetData();

		return str;
	}
	class GetData extends GetWebServiceData{

		public GetData(String methodName,String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			 
			rpc.addProperty("WmId", WmId);

		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
