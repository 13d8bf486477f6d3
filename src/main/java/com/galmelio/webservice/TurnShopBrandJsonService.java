/*
 * Sends recordid, fromstateid, tostateid and remark to TurnShopBrandJson on sWebShopNew.asmx with
 * the auth header, and returns the JSON reply. All four strings are copied into the request when
 * the constructor builds GetWebData, so different values need a new instance.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class TurnShopBrandJsonService implements IGetServiceData {

    String recordid;

    String fromstateid;

    String tostateid;

    String remark;

    GetWebData getWebData;

    /**
     * @param recordid
     *            记录Id
     * @param fromstateid
     *            原状态
     * @param tostateid
     *            后状态
     * @param remark
     *            操作备注
     */
    public TurnShopBrandJsonService(String recordid, String fromstateid,
            String tostateid, String remark) {
        this.recordid = recordid;
        this.fromstateid = fromstateid;
        this.tostateid = tostateid;
        this.remark = remark;
        // Built last, because the GetWebData constructor reads the four fields. Any field left
        // unset would be sent as null.
        getWebData = new GetWebData("TurnShopBrandJson", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("recordid", recordid);
            rpc.addProperty("fromstateid", fromstateid);
            rpc.addProperty("tostateid", tostateid);
            rpc.addProperty("remark", remark);
        }

        @Override
        public String ExcepVaule() {
            // The fallback JSON carries no Data key, only Result false and an empty Msg.
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
