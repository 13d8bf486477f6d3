/*
 * Calls the AppShopMemberBalanceStatistics operation with no request properties, only the
 * authentication header, and returns its JSON reply. GetJsonData reuses the single GetWebData
 * built in the constructor, so one instance holds one prepared request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopMemberBalanceStatisticsService implements IGetServiceData{


    GetWebData getWebData;


    public AppShopMemberBalanceStatisticsService() {


        this.getWebData = new GetWebData("AppShopMemberBalanceStatistics",
                "sWebShopNew.asmx",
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
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
