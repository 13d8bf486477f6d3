/*
 * Sends the given qrcode and a fixed U_GroupClass to QueryOrderForQRCode on sWebShopNew.asmx with
 * the auth header, and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class QueryOrderForQRCodeService implements IGetServiceData {
	private GetData getWebData;
	private String qrcode;

	public QueryOrderForQRCodeService(String qrcode) {
		// Set before GetData is created, because the GetData constructor copies qrcode into the
		// request.
		this.qrcode = qrcode;
		getWebData = new GetData("QueryOrderForQRCode", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetData extends GetWebServiceData {
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("qrcode", qrcode);
			rpc.addProperty("U_GroupClass", 11);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
