/*
 * Fetches one shop's details through GetAppShopInfo on sWebShopNew.asmx. The constructor keeps the
 * id as a string, and the inner GetData converts it to an int before adding it to rpc. GetJsonData
 * logs the reply and returns it.
 */
package com.galmelio.webservice;

import android.util.Log;

import org.kxml2.kdom.Element;

public class GetAppShopInfoService implements IGetServiceData {
	String AppShopId;



	public GetAppShopInfoService(String appShopId) {
		super();
		AppShopId = appShopId;
		this.getWebData = new GetAppShopInfoService.GetData(
				"GetAppShopInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	}

	GetData getWebData;

	public String GetJsonData() {
			String strJson = getWebData.GetData();
			// Logs the full reply text at info level under the tag duan4 on every call.
			Log.i("duan4", "GetAppShopInfoService:"+strJson);
		return strJson;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// a non-numeric id is sent as 0
			int appshopid=0;
			try {
				// parseInt does not trim spaces and throws on null or on overflow, and every
				// exception is swallowed. So "12" sends 12, while " 12", null and "99999999999"
				// all send 0.
				appshopid=Integer.parseInt(AppShopId);
			} catch (Exception e) {
			}
			rpc.addProperty("AppShopId",appshopid );

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
