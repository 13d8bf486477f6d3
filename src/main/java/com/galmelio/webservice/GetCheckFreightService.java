/*
 * Calls the GetDeliveryMoneyList SOAP method, which takes no parameters, under AuthSOAPHeader and
 * returns its JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取免运费项
 */
public class GetCheckFreightService implements IGetServiceData {
	private GetData getdata;
	public GetCheckFreightService() {
		// The remote method name differs from the class name, and requests go to
		// GetDeliveryMoneyList.
		getdata = new GetData("GetDeliveryMoneyList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		return getdata.GetData();
	}
	

	class GetData extends GetWebServiceData {
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
