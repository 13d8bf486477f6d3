/*
 * Wraps the GetProductListByKeyWordForWebShop operation. The constructor stores keyword, type,
 * brand, price range, paging and sort arguments, then builds the inner GetWebData, which copies
 * them into rpc. GetJsonData returns the inner object's GetData result unchanged.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetProductListByKeyWordData implements IGetServiceData {


	public GetProductListByKeyWordData(String KeyWord, String strType, String brandName,
			String priceArea, int currPage, int pageSize, String fsort, int direct) {
		this.KeyWord = KeyWord;
		this.strType = strType;
		this.brandName = brandName;
		this.priceArea = priceArea;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.fsort = fsort;
		this.direct = direct;
		// Placed after the field assignments because GetWebData reads them while building the
		// request.
		getWebData = new GetWebData("GetProductListByKeyWordForWebShop",
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	public String GetJsonData() {
		String str = getWebData.GetData();
		return str;
	}
	GetWebData getWebData;
	private String KeyWord;
	private String strType;
	private String brandName;
	private String priceArea;
	private int currPage;
	private int pageSize;
	private String fsort;
	private int direct;
	private String AreaCode;

	class GetWebData extends GetWebServiceData {
		/**
		 * Besides Result false, this fixed JSON carries a null ProductList and zero pageCount and
		 * recordCount, matching the shape of a list reply.
		 */
		public String ExcepVaule() {
			return "{\"ProductList\":null,\"pageCount\":0,\"recordCount\":0,\"Result\":false,\"Msg\":\"\"}";
		}

		public GetWebData(String MethodName, String PointUrl, Element[] header) {
			super(MethodName, PointUrl, header);
			rpc.addProperty("KeyWord", KeyWord);
			rpc.addProperty("strType", strType);
			rpc.addProperty("brandName", brandName);
			rpc.addProperty("priceArea", priceArea);
			rpc.addProperty("currPage", currPage);
			rpc.addProperty("pageSize", pageSize);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
		}
	}

}
