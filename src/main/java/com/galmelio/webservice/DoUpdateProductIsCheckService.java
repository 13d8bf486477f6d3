/*
 * Calls UpdateIsCheck on sWebShopNew.asmx with a session id, supplier id, product id, product area
 * code and gift flag under the auth SOAP header. No check flag is sent. The constructor stores the
 * five values and then builds the inner request that adds them to rpc. GetJsonData returns its
 * GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 更新选中某个商品的状态
 *
 */
public class DoUpdateProductIsCheckService implements IGetServiceData {

    String sessionId;
    String supplyUserId;
    String productId;
    String areaCodeOfProduct;
    int isGift;

    GetWebData getWebData;

    public DoUpdateProductIsCheckService(String sessionId, String supplyUserId,
                                         String productId, String areaCodeOfProduct, int isGift) {
        super();
        this.sessionId = sessionId;
        this.supplyUserId = supplyUserId;
        this.productId = productId;
        this.areaCodeOfProduct = areaCodeOfProduct;
        this.isGift = isGift;
        // This must follow the assignments, because the inner class reads all five fields while it
        // is being built.
        getWebData = new GetWebData("UpdateIsCheck", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("isGift", isGift);
        }

        @Override
        public String ExcepVaule() {
            // These are the same fixed cart keys as in the list and update requests.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
