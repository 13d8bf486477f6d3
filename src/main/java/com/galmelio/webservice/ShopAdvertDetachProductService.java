/*
 * Sends an advertTaskId to ShopAdvertDetachProduct on sWebShopNew.asmx with the auth header and
 * returns the JSON reply. The request is built once in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopAdvertDetachProductService implements IGetServiceData {
    int advertTaskId;

    GetWebData getWebData;

    public ShopAdvertDetachProductService(int advertTaskId) {
        // Stored before GetWebData is created, because its constructor reads advertTaskId. In the
        // reverse order, 0 would be sent.
        this.advertTaskId = advertTaskId;
        getWebData = new GetWebData("ShopAdvertDetachProduct", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("advertTaskId", advertTaskId);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
