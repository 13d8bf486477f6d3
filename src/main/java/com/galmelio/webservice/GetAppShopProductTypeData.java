/*
 * Fetches a shop's product types through GetAppShopProductTypeV2 on sWebShopNew.asmx. The
 * constructor keeps the shop id, and the inner GetWebData adds it to rpc. GetJsonData logs the
 * reply and returns it.
 */
package com.galmelio.webservice;

import android.util.Log;

import org.kxml2.kdom.Element;

public class GetAppShopProductTypeData implements IGetServiceData {
	String AppShopId;

	public GetAppShopProductTypeData(String appShopId) {
		super();
		AppShopId = appShopId;

		this.getWebData = new GetAppShopProductTypeData.GetWebData(
				"GetAppShopProductTypeV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	}

	GetWebData getWebData;

	public String GetJsonData() {
			String strJson = getWebData.GetData();
			// Every reply is logged in full at info level under the tag duan4.
			Log.i("duan4", "GetAppShopProductTypeData:"+strJson);
		return strJson;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// AppShopId is sent as the raw string. GetAppShopInfoService, by contrast, parses it
			// to an int and falls back to 0.
			rpc.addProperty("AppShopId",AppShopId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
