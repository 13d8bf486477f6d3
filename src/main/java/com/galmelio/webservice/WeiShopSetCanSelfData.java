/*
 * Sends an AppShopId and a CanSelf value, both strings, to UpdateAppCanSelf on sWebShopNew.asmx
 * under the shop SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetCanSelfData implements IGetServiceData
{
    GetWebData getWebData;
    String AppShopId;
    String CanSelf;
    public WeiShopSetCanSelfData(String AppShopId,String CanSelf)
    {
        this.AppShopId=AppShopId;
        this.CanSelf=CanSelf;
        getWebData=new GetWebData("UpdateAppCanSelf", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            // The arguments are added in the order AppShopId, then CanSelf. Both come from outer
            // fields that were set before this object was created.
            rpc.addProperty("AppShopId",AppShopId);
            rpc.addProperty("CanSelf",CanSelf);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
