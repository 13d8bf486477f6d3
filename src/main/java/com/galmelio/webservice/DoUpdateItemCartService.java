/*
 * Calls UpdateItem on sWebShopNew.asmx with a session id, supplier id, product id, product area
 * code, quantity and gift flag under the auth SOAP header. It carries the same values as the
 * AddItem request plus areaCodeOfProduct, and its fixed JSON has the cart keys rather than the
 * AddItem keys. The constructor stores all six fields before it builds the inner request that adds
 * them to rpc.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 修改商品的数量
 *
 */
public class DoUpdateItemCartService implements IGetServiceData {

    String sessionId;
    String supplyUserId;
    String productId;
    String areaCodeOfProduct;
    int orderNum;
    int isGift;

    GetWebData getWebData;

    public DoUpdateItemCartService(String sessionId, String supplyUserId,
                                   String productId, String areaCodeOfProduct, int orderNum, int isGift) {
        super();
        this.sessionId = sessionId;
        this.supplyUserId = supplyUserId;
        this.productId = productId;
        this.areaCodeOfProduct = areaCodeOfProduct;
        this.orderNum = orderNum;
        this.isGift = isGift;
        // Changing a field after this line does not alter the request, because the values have
        // already been added to rpc by then.
        getWebData = new GetWebData("UpdateItem", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("areaCodeOfProduct", areaCodeOfProduct);
            rpc.addProperty("orderNum", orderNum);
            rpc.addProperty("isGift", isGift);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
