/*
 * Looks up one send-order record through GetAppLifeSendOrderId on sWebShopNew.asmx. The
 * constructor stores the order id, user id and group class, then builds the inner GetData, which
 * puts them into rpc. GetJsonData relays the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppLifeSendOrderIdData implements IGetServiceData {

	public GetAppLifeSendOrderIdData(String sendOrderId, String u_Id,
			int u_GroupClass) {
		super();
		SendOrderId = sendOrderId;
		U_Id = u_Id;
		U_GroupClass = u_GroupClass;
		// The fields are declared below but assigned above, so the inner constructor already sees
		// their values. Moving this line before the assignments would send nulls and 0.
		this.getdata = new GetAppLifeSendOrderIdData.GetData(
				"GetAppLifeSendOrderId", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	private String SendOrderId;
	private String U_Id;
	private int U_GroupClass;

	private GetData getdata;

	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("SendOrderId", SendOrderId);
			rpc.addProperty("U_Id", U_Id);
			rpc.addProperty("U_GroupClass", U_GroupClass);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
