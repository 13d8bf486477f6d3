/*
 * Sends inputWords to ShopUpdateAdvert on sWebShopNew.asmx with the auth header and returns the
 * JSON reply. The fallback form of the reply includes a null Data.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopUpdateAdvertService implements IGetServiceData {
    String inputWords;

    GetWebData getWebData;

    public ShopUpdateAdvertService(String inputWords) {
        // Set before GetWebData is built, because the GetWebData constructor adds inputWords to
        // the request. Reassigning the field later does not change what is sent.
        this.inputWords = inputWords;
        getWebData = new GetWebData("ShopUpdateAdvert", "sWebShopNew.asmx",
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
