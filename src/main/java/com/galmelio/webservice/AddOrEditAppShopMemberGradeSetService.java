package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Calls whichever SOAP method the caller names in APIName, so one class covers every endpoint that
 * takes a single jsonStr parameter. The request is built in the constructor, and GetJsonData
 * returns the reply.
 */
public class AddOrEditAppShopMemberGradeSetService implements IGetServiceData {

	GetData getdata;
	private String jsonStr;

	public AddOrEditAppShopMemberGradeSetService(String jsonStr,String APIName) {

		this.jsonStr = jsonStr;
		// APIName is only passed here and never stored, so the method name stays fixed for this
		// object's life.
		getdata = new GetData(APIName, "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {

		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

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
