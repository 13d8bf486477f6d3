/*
 * Calls DeleteItem2 on sWebShopNew.asmx, passing the caller's deleteJSON string as its only
 * property under the auth SOAP header. The string is sent as given and is not parsed here.
 * GetJsonData returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 删除购物车商品
 *
 */
public class DoDeleteItemCartService implements IGetServiceData {

    String deleteJSON;

    GetWebData getWebData;

    public DoDeleteItemCartService(String deleteJSON) {
        super();
        this.deleteJSON = deleteJSON;
        getWebData = new GetWebData("DeleteItem2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("deleteJSON", deleteJSON);
        }

        @Override
        public String ExcepVaule() {
            // This fixed object has the same keys as the settlement and cart-list requests, with
            // null Data, zero totals and Result false.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\ufffd\ufffd\ufffd\u7cbb\ufffd\ufffd\"}";
        }

    }

}
