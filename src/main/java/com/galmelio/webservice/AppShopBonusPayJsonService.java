/*
 * Submits a bonus payment for one shop and task through the AppShopBonusPayJson operation and
 * returns the reply JSON. The two ids are stored as strings before the inner AddAppShop is built,
 * since its constructor reads them to fill the request's three properties.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusPayJsonService implements IGetServiceData{


    String AppShopId;

    String BonusTaskId;


    AddAppShop appShop;



    public AppShopBonusPayJsonService(String AppShopId,
                                      String BonusTaskId)
    {
        this.AppShopId = AppShopId;

        this.BonusTaskId = BonusTaskId;

        this.appShop = new AddAppShop("AppShopBonusPayJson",
                "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String strJson = appShop.GetData();
        return strJson;
    }

    class AddAppShop extends GetWebServiceData {

        public AddAppShop(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("AppShopId",AppShopId);

            rpc.addProperty("BonusTaskId",BonusTaskId);

            // the shop itself is sent as the operator
            rpc.addProperty("OperId", AppShopId);

        }


        @Override
        public String ExcepVaule() {
            // Unlike the list services, this fallback has no Data member, only Result false and an
            // empty Msg.
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
