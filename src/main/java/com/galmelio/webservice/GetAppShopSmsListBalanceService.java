/*
 * Sends GetAppShopSmsListBalance to sWebShopNew.asmx with a text, a member id, a check flag and a
 * member count, and returns the reply as JSON. The constructor stores all four values before it
 * creates GetWebData, because that constructor copies them into the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopSmsListBalanceService implements IGetServiceData {

	String inputWords;
	String MemberId;
	int IsCheck;
	int MemberCount;
	GetWebData getWebData;

	public GetAppShopSmsListBalanceService(String InputWords, String MemberId, int IsCheck, int MemberCount) {
		this.MemberId = MemberId;
		this.IsCheck = IsCheck;
		this.inputWords = InputWords;
		this.MemberCount = MemberCount;
		getWebData = new GetWebData(
				"GetAppShopSmsListBalance", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader()
						);
	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// The text is sent under the key inputWords, which starts with a lowercase letter,
			// while the other keys start with a capital.
			rpc.addProperty("inputWords", inputWords);
			rpc.addProperty("MemberId", MemberId);
			rpc.addProperty("IsCheck", IsCheck);
			rpc.addProperty("MemberCount", MemberCount);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
