/*
 * Fetches the share-task list as JSON from the sWebShopNew.asmx service with no call parameters.
 * The request object is built once in the constructor, and each GetJsonData call sends it again,
 * returning the reply or the failure JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopShareTasklistService implements IGetServiceData
{
    GetData getdata;
    public GetShopShareTasklistService()
    {
        getdata = new GetData("GetShopShareTasklist", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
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
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
