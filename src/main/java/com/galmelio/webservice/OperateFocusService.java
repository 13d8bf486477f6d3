/*
 * Calls OperateFocus on sWebShopNew.asmx with the auth header and three int parameters: AppShopId,
 * fansAppShopId and flag. GetJsonData returns the reply string. The three ints are set first and
 * are then read by the GetWebData constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 关注操作接口
 * 
 */
public class OperateFocusService implements IGetServiceData {

	int AppShopId;
	int fansAppShopId;
	int flag;
	GetWebData getWebData;

	public OperateFocusService(int AppShopId, int fansAppShopId, int flag) {
		this.AppShopId = AppShopId;
		this.fansAppShopId = fansAppShopId;
		this.flag = flag;
		getWebData = new GetWebData("OperateFocus", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);

			rpc.addProperty("AppShopId", AppShopId);
			rpc.addProperty("fansAppShopId", fansAppShopId);
			// flag is passed through with no local range check, so any int value is sent.
			rpc.addProperty("flag", flag);

		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
