/*
 * Fetches the shop stock list as JSON from the sWebShopNew.asmx service without parameters.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopStockListData implements IGetServiceData
{
    ShopStockList shopStockList;
    public GetShopStockListData()
    {
        // Uses the timeout constructor; ksoap2 takes 20000 as milliseconds, so the call gives up
        // after 20 seconds and GetData returns the failure JSON.
        this.shopStockList = new ShopStockList("GetShopStockList", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader(), 20000);
    }

    @Override
    public String GetJsonData()
    {
        return shopStockList.GetData(); 
    }

    class ShopStockList extends GetWebServiceData
    {
        public ShopStockList(String methodName, String PointUrl, Element[] header, int timeOut)
        {
            super(methodName, PointUrl, header, timeOut);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
