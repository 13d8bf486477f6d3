/*
 * Sends the given address JSON string as the addressJson argument of UpdateAddress on
 * sWebShopNew.asmx, under the shop SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopComplemteAddrData implements IGetServiceData
{
    GetWebData getWebData;
    String addressJson;
    public WeiShopComplemteAddrData(String addressJson)
    {
        // Assigned before the request is built, because the inner constructor reads it when adding
        // the property.
        this.addressJson=addressJson;
        getWebData=new GetWebData("UpdateAddress", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("addressJson",addressJson);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
