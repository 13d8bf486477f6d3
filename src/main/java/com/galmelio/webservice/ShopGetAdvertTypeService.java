/*
 * Calls ShopGetAdvertType on sWebShopNew.asmx with the auth header and no parameters, and returns
 * the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class ShopGetAdvertTypeService implements IGetServiceData {

    GetWebData getWebData;

    public ShopGetAdvertTypeService() {
        getWebData = new GetWebData("ShopGetAdvertType", "sWebShopNew.asmx",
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
        }

        @Override
        public String ExcepVaule() {
            // The fallback reply keeps the Data key, set to null, alongside Result false and an
            // empty Msg.
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
