/*
 * Sends an AppShopId with the Shipping and FreeShipping values, all as strings, to
 * UpdateAppShopShipping on sWebShopNew.asmx with the shop SOAP header. It returns the reply as
 * JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetFeeData implements IGetServiceData
{
    GetWebData getWebData;

    String AppShopId;
    String Shipping;
    String FreeShipping;

    public WeiShopSetFeeData(String AppShopId,String Shipping,String FreeShipping)
    {
        this.AppShopId=AppShopId;
        this.Shipping=Shipping;
        this.FreeShipping=FreeShipping;
        // All three fields are set first, because the inner constructor reads them once here. The
        // values are passed exactly as given, with no numeric parsing or checks.
        getWebData=new GetWebData("UpdateAppShopShipping", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }
    @Override
    public String GetJsonData()
    {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData
    {

        public GetWebData(String methodName, String PointUrl,Element[] header)
        {
            super(methodName, PointUrl,header);
            rpc.addProperty("AppShopId",AppShopId);
            rpc.addProperty("Shipping",Shipping);
            rpc.addProperty("FreeShipping",FreeShipping);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
