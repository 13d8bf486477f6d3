/*
 * Wraps one call to the GetAccountbytype operation on sWebShopNew.asmx. The constructor stores a
 * date range, a page number and a subject class, then builds the inner GetWebData, whose
 * constructor copies those values into rpc straight away. GetJsonData returns whatever
 * GetWebData's inherited GetData() produces.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAccountbytype implements IGetServiceData {

	private String fromdate;
	private String todate;
	private int PageNo;
	private String subjectclass;
	GetWebData getWebData;

	public GetAccountbytype(String fromdate, String todate, int PageNo,
			String subjectclass) {
		super();
		this.fromdate = fromdate;
		this.todate = todate;
		this.PageNo = PageNo;
		this.subjectclass = subjectclass;
		// The four fields must be set before this line, because the inner constructor reads them
		// while it builds the request. Reassigning a field later does not change what is sent.
		this.getWebData = new GetAccountbytype.GetWebData(
				"GetAccountbytype", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());

	}

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	class GetWebData extends GetWebServiceData {

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);

			// PageSize is fixed at 20, so callers move through results only by PageNo.
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("fromdate", fromdate);
			rpc.addProperty("todate", todate);
			rpc.addProperty("subjectclass", subjectclass);
			rpc.addProperty("PageNo", PageNo);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}
}
