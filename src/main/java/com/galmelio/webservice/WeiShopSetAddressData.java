/*
 * Sends the given Address string to UpdateAppAddress on sWebShopNew.asmx, under the shop SOAP
 * header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetAddressData implements IGetServiceData
{
    GetWebData getWebData;
    String Address;
    public WeiShopSetAddressData(String Address)
    {
        this.Address=Address;

        // The header is built here, so it carries the configuration values current at
        // construction, not at the later GetJsonData call.
        getWebData=new GetWebData("UpdateAppAddress", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("Address",Address);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
