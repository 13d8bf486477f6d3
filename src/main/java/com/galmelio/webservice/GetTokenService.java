/*
 * Requests a token for a user, sending the user id, name and portrait URI to the sWebShopNew.asmx
 * service and returning the JSON reply. The arguments are stored first because the inner request
 * constructor copies them into the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetTokenService implements IGetServiceData
{
    String userId;
    String name;
    String portraitUri;
    GetData getdata;

    public GetTokenService(String userId,String name,String portraitUri)
    {
    	this.userId=userId;
    	this.name=name;
    	this.portraitUri=portraitUri;
        // Unlike the other requests here, this one authenticates with ClientAuthSOAPHeader rather
        // than AuthSOAPHeader.
        getdata = new GetData("GetToken", "sWebShopNew.asmx",
                WebServiceSoap.ClientAuthSOAPHeader());
    }

    @Override
    public String GetJsonData()
    {
        String json = getdata.GetData();
        return json;
    }

    class GetData extends GetWebServiceData
    {
        public GetData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            
            rpc.addProperty("userId", userId);
            rpc.addProperty("name", name);
            rpc.addProperty("portraitUri", portraitUri);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
