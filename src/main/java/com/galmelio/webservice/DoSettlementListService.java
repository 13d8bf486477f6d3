/*
 * Calls DoSettlementList2 on sWebShopNew.asmx with only a session id under the auth SOAP header.
 * GetJsonData returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取结算列表
 *
 */
public class DoSettlementListService implements IGetServiceData {
    String sessionId;
    GetWebData getWebData;

    public DoSettlementListService(String sessionId) {
        super();
        this.sessionId = sessionId;
        // sessionId is assigned first because the inner constructor reads it.
        getWebData = new GetWebData("DoSettlementList2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            // These are the same fixed keys as in the cart-list requests: null Data, zero quantity
            // and totals, and Result false.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
