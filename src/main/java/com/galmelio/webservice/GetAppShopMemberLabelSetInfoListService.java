/*
 * Calls GetAppShopMemberLabelSetInfoList on sWebShopNew.asmx with no parameters. The constructor
 * builds the inner GetData with the auth header, and GetJsonData returns its inherited GetData()
 * output.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppShopMemberLabelSetInfoListService implements
		IGetServiceData {

	public GetAppShopMemberLabelSetInfoListService() {
		super();
		this.getdata = new GetAppShopMemberLabelSetInfoListService.GetData(
				"GetAppShopMemberLabelSetInfoList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	GetData getdata;

	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		/**
		 * Nothing is added to rpc; only the method name and header go out.
		 */
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
