/*
 * Passes one caller-built JSON string to UpdateAppShopMemberInfo as the jsonStr parameter. The
 * string goes through unchanged, and this class neither builds nor checks it. GetJsonData returns
 * the reply of the request prepared in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *修改店铺会员信息
 */
public class UpdateAppShopMemberInfoService implements IGetServiceData{


	String jsonStr;
	public UpdateAppShopMemberInfoService(String jsonStr) {
		this.jsonStr=jsonStr;
		getdata = new GetData("UpdateAppShopMemberInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	GetData getdata;
	@Override
	public String GetJsonData() {
		String json=getdata.GetData();
		return json;
	}
	class GetData extends GetWebServiceData
	{

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("jsonStr", jsonStr);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
