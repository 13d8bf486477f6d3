/*
 * Fetches a page of whole-shop orders, filtered by mStateId, as JSON from the
 * GetAppUIdShopWholeOrderListV2 SOAP method.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppUIdShopWholeOrderListV2 implements IGetServiceData
{
	int PageNo;
	int U_GroupClass;
	AddAppShop appShop;
	int mStateId;
	
	public GetAppUIdShopWholeOrderListV2(
			int PageNo, int mStateId) {
		super();
		
		this.mStateId = mStateId;
		this.PageNo = PageNo;
		// This is assigned after mStateId and PageNo, because the inner constructor reads both.
		appShop = new AddAppShop("GetAppUIdShopWholeOrderListV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData()
	{
		String strJson = appShop.GetData();
		return strJson;
	}
	
	class AddAppShop extends GetWebServiceData
	{
		public AddAppShop(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			// The page size is fixed at 20 rather than passed in, so every request asks for pages
			// of 20.
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("mStateId", mStateId);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";// 数据异常
		}
	}
}
