/*
 * Requests one page of the AdvertProductListByStateShopPage call for a state id. The page size is
 * fixed at 20, the sort field is empty and the direction is 0. Only stateId and currPage come from
 * the caller.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AdvertProductListByStateShopPageService implements IGetServiceData {
	
	private int currPage;//页码
	private int stateId;
	AddAppShop appShop;
	
	public AdvertProductListByStateShopPageService(int stateId,int currPage) {
		this.currPage = currPage;
		this.stateId = stateId;
		// This is created after stateId and currPage are assigned, since the AddAppShop
		// constructor reads both.
		appShop = new AddAppShop("AdvertProductListByStateShopPage", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String strJson = appShop.GetData();
		return strJson;
	}
	
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("stateId", stateId);
			rpc.addProperty("currPage", currPage);
			// These are fixed values, so a caller changing the page size must edit them here.
			rpc.addProperty("pageSize", 20);
			rpc.addProperty("fsort", "");
			rpc.addProperty("direct", 0);
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
