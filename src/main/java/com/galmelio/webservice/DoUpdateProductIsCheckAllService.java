/*
 * Calls UpdateIsCheck2 on sWebShopNew.asmx with a session id and an int isCheck flag under the
 * auth SOAP header. Unlike the UpdateIsCheck request, it sends no product id. GetJsonData returns
 * the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DoUpdateProductIsCheckAllService implements IGetServiceData {
    String sessionId;
    int isCheck;
    GetWebData getWebData;

    public DoUpdateProductIsCheckAllService(String sessionId, int isCheck) {
        super();
        this.sessionId = sessionId;
        this.isCheck = isCheck;
        // Both fields must be assigned before this line, because the inner constructor reads them.
        getWebData = new GetWebData("UpdateIsCheck2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("sessionId", sessionId);
            rpc.addProperty("isCheck", isCheck);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }


}
