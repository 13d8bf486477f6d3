/*
 * Passes the caller's JSON string as strJsonInput to UpdateAppShopLocation on sWebShopNew.asmx,
 * with the shop SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopGetLocationData implements IGetServiceData
{
    GetWebData getWebData;
    String strJsonInput;
    public WeiShopGetLocationData(String strJsonInput)
    {
        // Set first, since the inner constructor copies it into the request. The request is built
        // only once, so reassigning this field later does not change what is sent.
        this.strJsonInput=strJsonInput;
        getWebData=new GetWebData("UpdateAppShopLocation", "sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("strJsonInput",strJsonInput);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
