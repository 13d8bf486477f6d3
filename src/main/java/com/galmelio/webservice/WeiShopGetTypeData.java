/*
 * Calls GetAppShopClass on sWebShopNew.asmx with no arguments besides the shop SOAP header, and
 * returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopGetTypeData implements IGetServiceData
{
    GetWebData getWebData;
    public WeiShopGetTypeData()
    {
        getWebData=new GetWebData("GetAppShopClass", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
        }

        @Override
        public String ExcepVaule()
        {
            // Fixed JSON with null Data, Result false and an empty Msg, the same body that most
            // request classes here supply.
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
