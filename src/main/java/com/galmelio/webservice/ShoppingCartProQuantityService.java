/*
 * Sends a sessionId to GetShoppingCartProQuantity on sWebShopNew.asmx with the auth header, and
 * returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *购物车商品数量
 */
public class ShoppingCartProQuantityService implements IGetServiceData {
    GetWebData getWebData;

    private String sessionId;

    public ShoppingCartProQuantityService(String sessionId) {
        // Must be set before GetWebData is created, because the GetWebData constructor reads
        // sessionId into the request.
        this.sessionId = sessionId;
        getWebData = new GetWebData("GetShoppingCartProQuantity",
                "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    /**
     * This class is public, but as an inner class it still needs an enclosing service instance,
     * whose sessionId it reads.
     */
    public class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("sessionId", sessionId);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
