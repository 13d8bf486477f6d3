/*
 * Fetches one member's details through GetAppShopMemberInfoDetails on sWebShopNew.asmx. The
 * constructor stores the member id and then builds GetData, which adds it to rpc. GetJsonData
 * relays the inherited GetData() result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopMemberInfoDetailsService implements IGetServiceData {

	public GetAppShopMemberInfoDetailsService(String memberId) {
		super();
		MemberId = memberId;
		this.getdata = new GetAppShopMemberInfoDetailsService.GetData(
				"GetAppShopMemberInfoDetails", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	String MemberId;

	GetData getdata;

	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// MemberId goes out as the caller's string with no parsing, so a null is passed along
			// as is.
			rpc.addProperty("MemberId", MemberId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
