/*
 * Fetches group data for a shop's bonus task from the AppShopGetGiveMeGroupJson operation, with
 * IsDir passed as an int, and returns the raw JSON reply. The three values are assigned before the
 * inner GetWebData is created, because its constructor reads them into the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopGetGiveMeGroupJsonService implements IGetServiceData {


    String AppShopId;

    String BonusTaskId;

    int IsDir;


    GetWebData getWebData;


    public AppShopGetGiveMeGroupJsonService(String AppShopId,
                                            String BonusTaskId,
                                            int IsDir)
    {
        this.AppShopId = AppShopId;

        this.BonusTaskId = BonusTaskId;

        this.IsDir = IsDir;

        this.getWebData = new GetWebData("AppShopGetGiveMeGroupJson",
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
            // Properties are added as AppShopId, IsDir, BonusTaskId, which is not the
            // constructor's parameter order.
            rpc.addProperty("AppShopId",AppShopId);

            rpc.addProperty("IsDir",IsDir);

            rpc.addProperty("BonusTaskId",BonusTaskId);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
