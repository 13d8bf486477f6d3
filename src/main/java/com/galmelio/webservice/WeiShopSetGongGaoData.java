/*
 * Sends an AppShopId and the ShopNotice text to UpdateAppShopNotice on sWebShopNew.asmx under the
 * shop SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetGongGaoData implements IGetServiceData
{
    String AppShopId;
    String ShopNotice;
    GetWebData getWebData;
    public WeiShopSetGongGaoData(String AppShopId,String ShopNotice)
    {

        this.AppShopId=AppShopId;
        this.ShopNotice=ShopNotice;

        // Built after both fields are set, since the inner constructor copies them into the
        // request immediately. Calling GetJsonData again reuses this same request object.
        getWebData=new GetWebData("UpdateAppShopNotice", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData()
    {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData
    {

        public GetWebData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);

            rpc.addProperty("AppShopId",AppShopId);
            rpc.addProperty("ShopNotice",ShopNotice);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }

}
