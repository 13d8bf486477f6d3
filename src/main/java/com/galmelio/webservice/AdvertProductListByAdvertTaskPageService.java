/*
 * Sends a paged product query to sWebShopNew.asmx: shop id, state id, page, page size, keyword,
 * sort field and direction. Unlike the fixed-page services, every paging and sort value comes from
 * the caller. The remote method actually invoked is AdvertProductListSearchPage.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取查询商品列表
 */
public class AdvertProductListByAdvertTaskPageService implements IGetServiceData {
	
	String appShopId;
	int stateId;
	int currPage;
	int pageSize;
	String keyWord;
	String fsort;
	int direct;
	GetWebData getWebData;
	
	public AdvertProductListByAdvertTaskPageService(String appShopId,int stateId,int currPage,int pageSize,
			String keyWord,String fsort,int direct) {
		this.appShopId=appShopId;
		this.stateId=stateId;
		this.currPage=currPage;
		this.pageSize=pageSize;
		this.keyWord=keyWord;
		this.fsort=fsort;
		this.direct=direct;
		// The method name passed here sets which remote call runs, independent of this class's
		// name. The fields must already be set because GetWebData reads them.
		getWebData = new GetWebData("AdvertProductListSearchPage", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}
	
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("appShopId", appShopId);
			rpc.addProperty("stateId", stateId);
			rpc.addProperty("currPage", currPage);
			rpc.addProperty("pageSize", pageSize);
			rpc.addProperty("keyWord", keyWord);
			rpc.addProperty("fsort", fsort);
			rpc.addProperty("direct", direct);
		}

		@Override
		public String ExcepVaule() {
			// This fallback also carries Data null, so a reader looking for the Data key finds it
			// present with a null value.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
