/*
 * Sends an advertTaskId to ShopGetAdvertInfo on sWebShopNew.asmx with the auth header, and returns
 * the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopGetAdvertInfoService implements IGetServiceData {

    int advertTaskId;

    GetWebData getWebData;

    public ShopGetAdvertInfoService(int advertTaskId) {
        // Must come before GetWebData is built, because the GetWebData constructor reads
        // advertTaskId.
        this.advertTaskId = advertTaskId;
        getWebData = new GetWebData("ShopGetAdvertInfo", "sWebShopNew.asmx",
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
            rpc.addProperty("advertTaskId", advertTaskId);
        }

        @Override
        public String ExcepVaule() {
            // Fallback JSON with Data null, Result false and an empty Msg, which the base class
            // obtains through this override.
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
