/*
 * Wraps GetShopHaveBrandlistJson, sending a state id and a page number with page size fixed at 20.
 * The constructor stores both before building GetWebData, whose constructor copies them into rpc.
 * GetJsonData returns its result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopHaveBrandlistJsonService implements IGetServiceData {

	public GetShopHaveBrandlistJsonService(int stateid,int PageNo) {
		this.stateid=stateid;
		this.PageNo=PageNo;
		getWebData = new GetWebData("GetShopHaveBrandlistJson",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}
	GetWebData getWebData;
	int stateid;
	int PageNo;

	class GetWebData extends GetWebServiceData {
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";

		}

		public GetWebData(String MethodName, String PointUrl,
				Element[] header) {
			super(MethodName, PointUrl, header);
			// Names are sent exactly as written, so stateid stays lower case while PageNo and
			// PageSize start with a capital letter.
			rpc.addProperty("stateid",stateid);
			rpc.addProperty("PageNo",PageNo);
			rpc.addProperty("PageSize",20);
		}

	}

}
