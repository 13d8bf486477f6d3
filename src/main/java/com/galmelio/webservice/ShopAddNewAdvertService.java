/*
 * Sends inputWords to ShopAddNewAdvert on sWebShopNew.asmx with the auth header and returns the
 * JSON reply. The fallback form of the reply also carries a null Data.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopAddNewAdvertService implements IGetServiceData {
    String inputWords;

    GetWebData getWebData;

    public ShopAddNewAdvertService(String inputWords) {
        // Has to come before GetWebData is created, because GetWebData reads inputWords while it
        // builds the request.
        this.inputWords = inputWords;
        getWebData = new GetWebData("ShopAddNewAdvert", "sWebShopNew.asmx",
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
            rpc.addProperty("inputWords", inputWords);

        }

        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
