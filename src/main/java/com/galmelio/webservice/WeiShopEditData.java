/*
 * Calls the sWebShopNew.asmx method whose name the caller passes as param, with productId as the
 * only argument and the shop SOAP header. It returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopEditData implements IGetServiceData
{
    GetWebData getWebData;
    String productId;

    public WeiShopEditData(String productId,String param)
    {

        this.productId = productId;

        // param becomes the SOAP method name, so the same single productId argument goes to
        // whichever method is named.
        getWebData=new GetWebData(param, "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("productId",productId);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
