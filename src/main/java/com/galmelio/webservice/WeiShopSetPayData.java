/*
 * Sends an AppShopId and a CanCashOnDelivery value to UpdateAppCanCashOnDelivery on
 * sWebShopNew.asmx with the shop SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetPayData implements IGetServiceData
{
    String AppShopId;
    String CanCashOnDelivery;
    GetWebData getWebData;

    public WeiShopSetPayData(String AppShopId,String CanCashOnDelivery)
    {
       this.AppShopId=AppShopId;
       this.CanCashOnDelivery=CanCashOnDelivery;

        // Built after both fields are set, since the inner constructor reads them at once. Both
        // are passed as strings, exactly as the caller supplied them.
        getWebData=new GetWebData("UpdateAppCanCashOnDelivery", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("CanCashOnDelivery",CanCashOnDelivery);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
