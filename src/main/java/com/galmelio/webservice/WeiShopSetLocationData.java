/*
 * Sends Latitude and Longitude strings to UpdateAppLati on sWebShopNew.asmx with the shop SOAP
 * header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetLocationData implements IGetServiceData
{
    GetWebData getWebData;
    String Latitude;
    String Longitude;
    public WeiShopSetLocationData(String Latitude,String Longitude)
    {
        this.Latitude=Latitude;
        this.Longitude=Longitude;
        // These arguments travel alongside the header's own Latitude and Longitude children. Those
        // children come from LocalConfig, not from this constructor.
        getWebData=new GetWebData("UpdateAppLati", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("Latitude",Latitude);
            rpc.addProperty("Longitude",Longitude);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
