/*
 * Sends a WeChat id to UpdateAppShopWeChatId using AuthSOAPHeader. The id is stored before
 * GetWebData is built, because the inner constructor copies it into rpc at that moment. Replacing
 * weChatId afterwards does not change the request that GetJsonData runs.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *修改店铺绑定微信号
 */
public class UpdateAppShopWeChatIdService implements IGetServiceData {

    String weChatId;
    public UpdateAppShopWeChatIdService(String weChatId) {
        this.weChatId=weChatId;
        getWebData = new GetWebData("UpdateAppShopWeChatId",
                "sWebShopNew.asmx", WebServiceSoap
                .AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    GetWebData getWebData;
    class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl,
                          Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("weChatId", weChatId);
        }
        @Override
        public String ExcepVaule() {
            // Failure-shaped JSON: Data null, Result false, empty Msg.
            String JsonString = "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
            return JsonString;
        }
    }

}
