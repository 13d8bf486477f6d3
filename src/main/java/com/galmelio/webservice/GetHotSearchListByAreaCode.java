/*
 * Requests the hot-search keywords for one area code from GetHotSearchListByAreaCode and returns
 * the JSON reply. areaCode is stored before GetWebData1 is built because that constructor sends it
 * as the only parameter.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 
 * 获取热门搜索关键字
 * 
 */
public class GetHotSearchListByAreaCode implements IGetServiceData {

	GetWebData1 getWebData;
	private String areaCode;

	public GetHotSearchListByAreaCode(String areaCode) {
		this.areaCode = areaCode;
		getWebData = new GetWebData1("GetHotSearchListByAreaCode", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		// The area code is fixed for each instance, so a different area needs a new object.
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData1 extends GetWebServiceData {
		public GetWebData1(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("areaCode", areaCode);
		}

		@Override
		public String ExcepVaule() {
			return "{\"AppHotSearchList\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
