/*
 * Wraps GetShopActivityOrderAdd, sending a key and a page number. Both are stored before the inner
 * GetData is built, because its constructor copies them into rpc. GetJsonData returns the inner
 * result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopActivityOrderAddService implements IGetServiceData
{

	public GetShopActivityOrderAddService(String key, int PageNo) {
		this.key = key;
		this.PageNo = PageNo;
		getdata = new GetData("GetShopActivityOrderAdd", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	private GetData getdata;
	String key;
	int PageNo;

	class GetData extends GetWebServiceData {

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

		public GetData(String MethodName, String PointUrl,
				Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("key", key);
			rpc.addProperty("PageNo",PageNo);
			// Page size is fixed at 20 and is sent under the lower-case name pageSize, unlike
			// PageNo.
			rpc.addProperty("pageSize",20);
		}
	}

	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

}
