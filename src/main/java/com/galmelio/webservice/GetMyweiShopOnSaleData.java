package com.galmelio.webservice;

/**
 * Delegates GetJsonData to a GetAppShopShowData.GetWebData instance held in getWebData.
 */
public class GetMyweiShopOnSaleData implements IGetServiceData
{
	GetAppShopShowData.GetWebData getWebData;

	/** The request of GetAppShopShowData, which sends appShopId as AppShopId. */
	public GetMyweiShopOnSaleData(String appShopId) {
		getWebData = new GetAppShopShowData(appShopId).getWebData;
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}

			
	
}
