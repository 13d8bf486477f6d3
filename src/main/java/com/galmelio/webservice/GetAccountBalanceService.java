/*
 * Calls GetAccountBalance on sWebShopNew.asmx with the auth SOAP header only, so the request
 * carries no caller input. GetJsonData returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAccountBalanceService implements IGetServiceData {

    GetWebData getWebData;

    public GetAccountBalanceService() {
        super();
        getWebData = new GetWebData("GetAccountBalance", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            // Nothing is added to rpc, so the header is the only content.
            super(methodName, PointUrl, header);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
