/*
 * Calls the AddItem operation of sWebShopNew.asmx with a session id, supplier id, product id,
 * quantity and gift flag under the auth SOAP header. The constructor stores the five values and
 * then builds the inner request, which adds them to rpc in that order. GetJsonData returns what
 * that request's GetData yields.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 添加商品到购物车功能
 *
 */
public class DoAddItemToCartService implements IGetServiceData {

    String sessionId;//用户sessionId
    String supplyUserId;
    String productId;//商品Id 
    int orderNum;//商品数量 
    int isGift;//是否赠送

    GetWebData getWebData;

    public DoAddItemToCartService(String sessionId, String supplyUserId,
                                  String productId, int orderNum, int isGift) {
        super();
        this.sessionId = sessionId;
        this.supplyUserId = supplyUserId;
        this.productId = productId;
        this.orderNum = orderNum;
        this.isGift = isGift;
        // This must stay after the field assignments, because the inner class is not static and
        // reads these fields while it is being built.
        getWebData = new GetWebData("AddItem", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("sessionId", sessionId);
            rpc.addProperty("supplyUserId", supplyUserId);
            rpc.addProperty("productId", productId);
            // orderNum and isGift are ints, so they are added to rpc as numbers rather than as
            // text.
            rpc.addProperty("orderNum", orderNum);
            rpc.addProperty("isGift", isGift);
        }

        @Override
        public String ExcepVaule() {
            return "{\"ProQuantity\":0,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
