/*
 * Wraps GetShopCanBrandlistJson, sending a keyword, a field order, a page size and a page number,
 * all taken from the constructor. The fields are assigned before GetWebData is built, since its
 * constructor copies them into rpc. GetJsonData returns its result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopCanBrandlistJsonService  implements IGetServiceData {

	public GetShopCanBrandlistJsonService(String keyword,String fieldorder,int pageSize,int pageNo) {
		this.keyword=keyword;
		this.fieldorder=fieldorder;
		PageSize=pageSize;
		PageNo=pageNo;
		getWebData = new GetWebData("GetShopCanBrandlistJson",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

	}

	@Override
	public String GetJsonData() {
		String strJson = getWebData.GetData();
		return strJson;
	}
	GetWebData getWebData;
	String keyword;
	String fieldorder;
	int PageSize;
	int PageNo;

	class GetWebData extends GetWebServiceData {
		@Override
		public String ExcepVaule() {
			// Fixed JSON with null Data and zero ProQuantity, TransExpenses and TotalPrice
			// alongside Result false.
			return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";

		}

		public GetWebData(String MethodName, String PointUrl,
				Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("keyword",keyword);
			rpc.addProperty("fieldorder",fieldorder);
			rpc.addProperty("PageSize",PageSize);
			rpc.addProperty("PageNo",PageNo);
		}

	}

}
