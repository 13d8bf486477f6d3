/*
 * Calls SmsSendCoupons on sWebShopNew.asmx with the auth header and no parameters, and returns the
 * JSON reply. The request is built once in the constructor.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * @Title:发送短信、赠送优惠券
 * 
 */
public class SmsSendCouponsService implements IGetServiceData {

    GetWebData getWebData;

    public SmsSendCouponsService() {
        getWebData = new GetWebData("SmsSendCoupons", "sWebShopNew.asmx",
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
        }

        @Override
        public String ExcepVaule() {
            // The fallback JSON has no Data key, only Result false and an empty Msg.
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
