/*
 * Requests one page of the AdvertListByStateShopPage call for a state id. The page size is fixed
 * at 20, the sort field is empty and the direction is 0. Only stateId and currPage vary between
 * instances.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AdvertListByStateShopPageService implements IGetServiceData {
	
	private int currPage;//页码
	private int stateId;
	AddAppShop appShop;
	
	public AdvertListByStateShopPageService(int stateId,int currPage) {
		this.currPage = currPage;
		this.stateId = stateId;
		// This is created after both fields are set, because the AddAppShop constructor reads
		// them.
		appShop = new AddAppShop("AdvertListByStateShopPage", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			// These three values are hard-coded, so callers cannot change the page size, sort
			// field or direction through this class.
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
