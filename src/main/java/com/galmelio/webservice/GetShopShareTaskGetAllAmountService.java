/*
 * Fetches the overall share-task amount as JSON from the sWebShopNew.asmx service, sending no
 * parameters beyond the auth SOAP header. GetJsonData runs the call each time it is invoked and
 * yields the failure JSON below if the call throws.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopShareTaskGetAllAmountService implements IGetServiceData
{
    GetWebData getWebData;

    public GetShopShareTaskGetAllAmountService()
    {
        getWebData = new GetWebData("GetShopShareTaskGetAllAmount", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }
    
    @Override
    public String GetJsonData()
    {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl, Element[] header)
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
