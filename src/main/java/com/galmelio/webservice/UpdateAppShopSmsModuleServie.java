/*
 * Forwards a caller-supplied JSON string to UpdateAppShopSmsModule as strJsonInput. Construction
 * stores the string and then prepares the GetWebData request with AuthSOAPHeader. GetJsonData
 * performs it and returns the JSON text.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *修改短信设置
 */
public class UpdateAppShopSmsModuleServie implements IGetServiceData {

    String strJsonInput;
    /**
     * The string is passed through as is; its shape is up to the caller and the server.
     */
    public UpdateAppShopSmsModuleServie(String strJsonInput) {
        this.strJsonInput=strJsonInput;
        getWebData = new GetWebData("UpdateAppShopSmsModule",
                "sWebShopNew.asmx", WebServiceSoap
                .AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    GetWebData getWebData;
    class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl,
                          Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("strJsonInput", strJsonInput);
        }
        @Override
        public String ExcepVaule() {
            // Fallback reply with Data null, Result false and an empty Msg.
            String JsonString = "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
            return JsonString;
        }
    }

}
