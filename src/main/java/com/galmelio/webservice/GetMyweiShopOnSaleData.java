package com.galmelio.webservice;

/**
 * Delegates GetJsonData to a GetAppShopShowData.GetWebData instance held in getWebData.
 */
public class GetMyweiShopOnSaleData implements IGetServiceData
{
	GetAppShopShowData.GetWebData getWebData;


	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}

			
	
}
