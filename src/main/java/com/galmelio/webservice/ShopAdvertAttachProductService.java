/*
 * Sends an advertTaskId and a productSetId to ShopAdvertAttachProduct on sWebShopNew.asmx with the
 * auth header, and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopAdvertAttachProductService implements IGetServiceData {
    int advertTaskId;

    int productSetId;

    GetWebData getWebData;

    public ShopAdvertAttachProductService(int advertTaskId, int productSetId) {
        // Both ids are stored before GetWebData is built, because its constructor reads them.
        // Creating GetWebData first would send 0 for each id.
        this.advertTaskId = advertTaskId;
        this.productSetId = productSetId;
        getWebData = new GetWebData("ShopAdvertAttachProduct", "sWebShopNew.asmx",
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
            // The values are boxed here, so later changes to the fields never reach the request.
            rpc.addProperty("advertTaskId", advertTaskId);
            rpc.addProperty("productSetId", productSetId);

        }

        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
