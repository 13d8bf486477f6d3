/*
 * Fetches the main product type list as JSON from the sWebShopNew.asmx service, sending no
 * parameters.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取产品类型
 */
public class GetWebProductTypeData implements IGetServiceData
{

    GetWebData getWebData;

    public GetWebProductTypeData()
    {
        getWebData = new GetWebData("GetProductMainTypeList", "sWebShopNew.asmx",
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
            // The fallback includes a null WebProductTypeList alongside Result false, so the
            // failure reply still has that key.
            return "{\"WebProductTypeList\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
