/*
 * Fetches the menu API list through GetMenuAPIList, sending a fixed AppName string as the only
 * parameter. The request is built in a field initializer, so every instance sends the same call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetMenuAPIListService implements IGetServiceData
{
    
    GetAuthCode getAuthCode=new GetAuthCode("GetMenuAPIList","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
    
    @Override
    public String GetJsonData()
    {
        String strJson=getAuthCode.GetData();
        return strJson;
    }
   
    private class GetAuthCode extends GetWebServiceData
    {

        public GetAuthCode(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            // The value is hard-coded, so sending a different app name means changing this
            // literal.
            rpc.addProperty("AppName", "android2688webshop");
        }
        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
