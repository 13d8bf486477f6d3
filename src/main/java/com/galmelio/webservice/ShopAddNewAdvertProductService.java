/*
 * Sends a caller-built inputWords string to ShopAddNewAdvertProduct on sWebShopNew.asmx with the
 * auth header, and returns the JSON reply. The request is assembled once in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopAddNewAdvertProductService implements IGetServiceData {
    private String inputWords;

    AddAppShop appShop;

    public ShopAddNewAdvertProductService(
            String inputWords) {
        // Assigned before AddAppShop is created, because the AddAppShop constructor adds
        // inputWords to the request. Later changes to the field are not sent.
        this.inputWords = inputWords;
        appShop = new AddAppShop(
                "ShopAddNewAdvertProduct", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = appShop.GetData();
        return strJson;
    }

    class AddAppShop extends GetWebServiceData {

        public AddAppShop(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl , header);
            rpc.addProperty(
                    "inputWords", inputWords);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
