/*
 * Calls DelShopProduct on sWebShopNew.asmx with a single product id under the auth SOAP header.
 * The request is built in the constructor, and GetJsonData returns its GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DoDelShopProductService implements IGetServiceData {

    private String productId;

    GetWebData getWebData;

    public DoDelShopProductService(String productId) {
        super();
        this.productId = productId;
        // The product id must already be stored here, because the inner constructor adds it to
        // rpc.
        getWebData = new GetWebData("DelShopProduct", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("productId", productId);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
