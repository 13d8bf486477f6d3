/*
 * Sends the Contact string to UpdateAppContact on sWebShopNew.asmx under the shop SOAP header, and
 * returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetPersonNameData implements IGetServiceData
{
    String Contact;
    GetWebData getWebData;

    public WeiShopSetPersonNameData(String Contact)
    {
        // Must come before the request is built, because that constructor adds Contact as its only
        // argument.
        this.Contact=Contact;

        getWebData=new GetWebData("UpdateAppContact", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("Contact",Contact);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
