/*
 * Sends a new service phone number to UpdateAppShopServicePhone. The constructor stores
 * ServicePhone first and then builds GetWebData, whose constructor adds it to rpc. GetJsonData
 * runs that single prepared request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *修改客服电话
 */
public class UpdateAppShopServicePhoneService implements IGetServiceData {

    String ServicePhone;
    public UpdateAppShopServicePhoneService(String ServicePhone) {
        this.ServicePhone=ServicePhone;
        // Must follow the assignment; otherwise the field would still be null when the GetWebData
        // constructor reads it.
        getWebData = new GetWebData("UpdateAppShopServicePhone",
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
            rpc.addProperty("ServicePhone", ServicePhone);
        }
        @Override
        public String ExcepVaule() {
            // This fallback carries Data as null next to Result false and an empty Msg.
            String JsonString = "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
            return JsonString;
        }
    }

}
