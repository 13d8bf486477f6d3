/*
 * Sends an advertTaskId to ShopDeleteAdvert on sWebShopNew.asmx with the auth header and returns
 * the JSON reply. The request is built once in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopDeleteAdvertService implements IGetServiceData {
    int advertTaskId;

    AddAppShop appShop;

    public ShopDeleteAdvertService(int advertTaskId) {
        // Needed before AddAppShop exists, because the AddAppShop constructor copies advertTaskId
        // into the request.
        this.advertTaskId = advertTaskId;
        appShop = new AddAppShop("ShopDeleteAdvert", "sWebShopNew.asmx",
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
            rpc.addProperty("advertTaskId", advertTaskId);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
