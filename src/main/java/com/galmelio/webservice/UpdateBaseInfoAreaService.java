/*
 * Passes a JSON string to UpdateBaseInfoArea as myJson. The constructor keeps the string and then
 * prepares GetData, whose constructor reads myJson right away, so the assignment has to stay ahead
 * of that call. GetJsonData returns the request's result directly.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *  修改会员所在区域
 *  更新会员所在区域
 */
public class UpdateBaseInfoAreaService implements IGetServiceData {

	private String  myJson;
	
	public UpdateBaseInfoAreaService (String myJson) {
		
		this.myJson = myJson;
		getData = new GetData("UpdateBaseInfoArea",
				"sWebShopNew.asmx", WebServiceSoap
						.AuthSOAPHeader());
	}

	private GetData getData;

	@Override
	public String GetJsonData() {
		return getData.GetData();
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[]header) {
			
			super(methodName, PointUrl, header);
			rpc.addProperty("myJson", myJson);
		}

		@Override
		public String ExcepVaule() {
			// No Data key here, only Result false and an empty Msg.
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}
	}
}
