/*
 * Wraps the getProductInfo operation, sending a single productId taken from the constructor;
 * GetJsonData returns the inner GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopInfoData implements IGetServiceData
{

    class GetWebData extends GetWebServiceData
    {

        public String ExcepVaule()
        {
        	return "{\"Result\":false,\"Msg\":\"\"}";

        }

        public GetWebData(String MethodName, String PointUrl, Element header[])
        {
            super(MethodName, PointUrl, header);
            // The request property is named productId while the field holding it is ProductId, and
            // that field must be set before this constructor runs.
            rpc.addProperty("productId", ProductId);
        }
    }


    public GetShopInfoData(String productId)
    {
        ProductId = productId;
        getWebData = new GetWebData("getProductInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData()
    {
        String strJson = getWebData.GetData();
        return strJson;
    }

    String ProductId;
    GetWebData getWebData;
}
