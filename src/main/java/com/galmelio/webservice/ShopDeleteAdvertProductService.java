/*
 * Sends a productSetId to ShopDeleteAdvertProduct on sWebShopNew.asmx with the auth header, and
 * returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopDeleteAdvertProductService implements IGetServiceData {
    int productSetId;

    AddAppShop appShop;

    public ShopDeleteAdvertProductService(int productSetId) {
        // Set before AddAppShop is built, because the AddAppShop constructor adds productSetId to
        // the request. The reverse order would send 0.
        this.productSetId = productSetId;
        appShop = new AddAppShop("ShopDeleteAdvertProduct", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = appShop.GetData();
        return strJson;
    }

    class AddAppShop extends GetWebServiceData {

        public AddAppShop(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("productSetId", productSetId);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
