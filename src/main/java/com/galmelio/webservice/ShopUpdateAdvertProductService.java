/*
 * Sends inputWords to ShopUpdateAdvertProduct on sWebShopNew.asmx with the auth header and returns
 * the JSON reply. The request is assembled once, when the service is constructed.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopUpdateAdvertProductService implements IGetServiceData {
    String inputWords;

    GetData getdata;

    public ShopUpdateAdvertProductService(String inputWords) {
        // Assigned before GetData is created, because the GetData constructor reads inputWords
        // into the request.
        this.inputWords = inputWords;
        getdata = new GetData("ShopUpdateAdvertProduct", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String json = getdata.GetData();
        return json;
    }

    class GetData extends GetWebServiceData {

        public GetData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("inputWords", inputWords);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
