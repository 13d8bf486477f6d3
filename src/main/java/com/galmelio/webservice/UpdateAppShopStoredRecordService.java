/*
 * Calls UpdateAppShopStoredRecord for one stored record id. The inner request adds StoredId from
 * the outer field together with a StateId hard-coded in its constructor, so callers cannot choose
 * the state. GetJsonData returns the reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 更新充值记录状态
 */
public class UpdateAppShopStoredRecordService implements IGetServiceData {

    String StoredId;
    public UpdateAppShopStoredRecordService(String StoredId) {
        this.StoredId=StoredId;
        getWebData = new GetWebData("UpdateAppShopStoredRecord",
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
            rpc.addProperty("StoredId", StoredId);
            // Sent as the string "0", not an integer, on every call through this class.
            rpc.addProperty("StateId", "0");
        }
        @Override
        public String ExcepVaule() {
            String JsonString = "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
            return JsonString;
        }
    }

}
