/*
 * Calls ShowCartList on sWebShopNew.asmx with a session id under the auth SOAP header. GetJsonData
 * returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取用户购物车显示数据
 *
 */
public class DoShoppingCartDisplayService implements IGetServiceData {

    String sessionId;

    GetWebData getWebData;

    public DoShoppingCartDisplayService(String sessionId) {
        super();
        this.sessionId = sessionId;
        // The inner class reads sessionId while it is being built, so the assignment above must
        // come first.
        getWebData = new GetWebData("ShowCartList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("sessionId", sessionId);
        }

        @Override
        public String ExcepVaule() {
            // Null Data, zero quantity, fees and total, and Result false.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
