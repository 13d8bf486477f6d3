/*
 * Calls GetAccountbyMonth on sWebShopNew.asmx with a day value, a page number and a fixed page
 * size under the auth SOAP header. GetJsonData returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAccountbyMonthService implements IGetServiceData {

    private int day;

    private int PageNo;

    GetWebData getWebData;

    public GetAccountbyMonthService(int day, int pageNo) {
        super();
        this.day = day;
        PageNo = pageNo;
        getWebData = new GetWebData("GetAccountbyMonth", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("day", day);
            // PageSize is always 20 here, and the caller only chooses PageNo, so a different page
            // size needs an edit to this line.
            rpc.addProperty("PageSize", 20);
            rpc.addProperty("PageNo", PageNo);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
