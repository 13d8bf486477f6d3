/*
 * Fetches member app-shop info from GetMemberInfoByMemberidAppShop. No member id is added as a
 * parameter, so the request carries only the authentication header passed to it.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetMemberInfoByMemberidAppShopService implements IGetServiceData
{
    // 初始化获取数据
    GetData2 getWebData = new GetData2("GetMemberInfoByMemberidAppShop", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());

    @Override
    public String GetJsonData()
    {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetData2 extends GetWebServiceData
    {
        public GetData2(String methodName, String PointUrl, Element[] header)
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
