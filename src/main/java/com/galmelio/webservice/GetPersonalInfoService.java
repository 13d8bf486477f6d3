/*
 * Fetches personal info from the GetPersonalInfo operation. The inner GetAuthCode request is
 * created by a field initializer and is reused by every GetJsonData call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取个人信息
 *
 * @GetPersonalInfo
 */
public class GetPersonalInfoService implements IGetServiceData
{
    // 初始化获取数据
    GetAuthCode getAuthCode = new GetAuthCode("GetPersonalInfo", "sWebShopNew.asmx",
            WebServiceSoap.AuthSOAPHeader());


    @Override
    public String GetJsonData()
    {
        // 返回 json 数据 和失败时的json 结果
        String strJson = getAuthCode.GetData();
        return strJson;
    }

    class GetAuthCode extends GetWebServiceData
    {


        public GetAuthCode(String methodName, String PointUrl, Element[] header)
        {
            // No properties are added, so the request carries only the header passed in.
            super(methodName, PointUrl, header);
        }

        @Override
        public String ExcepVaule()
        {

            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
