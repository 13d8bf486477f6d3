/*
 * Retrieves member details and related info for one memberId from GetMemberAndRelatedInfoV2 and
 * hands back the JSON. The id must be assigned before GetWebData is created, because that inner
 * constructor reads memberId into the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetMemberAndRelatedInfoV2Service implements IGetServiceData {

	GetWebData getWebData;

	String memberId;
	/**
	 * 用户ID
	 */
	public GetMemberAndRelatedInfoV2Service(String memberId) {
		this.memberId = memberId;
		getWebData = new GetWebData("GetMemberAndRelatedInfoV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("memberId", memberId );
		}

		@Override
		public String ExcepVaule() {
			// This fallback keeps a Data key set to null alongside Result false.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
