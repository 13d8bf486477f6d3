/*
 * Calls SetProductOffLine on sWebShopNew.asmx with one product id under the auth SOAP header. The
 * request is built once in the constructor, and GetJsonData returns its GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DoProductOffLineService implements IGetServiceData {

    private String productId;

    GetWebData getWebData;

    public DoProductOffLineService(String productId) {
        super();
        this.productId = productId;
        // This comes after the product id is stored, because the inner constructor adds that field
        // to rpc.
        getWebData = new GetWebData("SetProductOffLine", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
