/*
 * Calls ShopPublishNewProductV2 on sWebShopNew.asmx, passing the caller's publishInfo string
 * unchanged as its only property under the auth SOAP header. The request is built in the
 * constructor, and GetJsonData returns its GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 商户发布新产品
 *
 */
public class DoShopPublishNewProductService implements IGetServiceData {
    String publishInfo;
    GetWebData getWebData;

    public DoShopPublishNewProductService(String publishInfo) {
        super();
        this.publishInfo = publishInfo;
        // publishInfo must be set before this line, because the inner constructor reads it.
        getWebData = new GetWebData("ShopPublishNewProductV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("publishInfo", publishInfo);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
