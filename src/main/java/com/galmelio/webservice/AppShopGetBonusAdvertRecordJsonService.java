/*
 * Reads the bonus advert record for one shop and bonus task from the
 * AppShopGetBonusAdvertRecordJson operation and returns the JSON reply unchanged. Both ids are
 * kept as strings on the outer object and must be assigned before GetWebData is built, since its
 * constructor adds them to the request straight away.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopGetBonusAdvertRecordJsonService implements IGetServiceData
{
    String AppShopId;

    String BonusTaskId;



    GetWebData getWebData;

    public AppShopGetBonusAdvertRecordJsonService(String AppShopId,
                                                  String BonusTaskId) {
        this.AppShopId = AppShopId;

        this.BonusTaskId = BonusTaskId;

        this.getWebData = new GetWebData("AppShopGetBonusAdvertRecordJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("AppShopId",AppShopId);

            rpc.addProperty("BonusTaskId",BonusTaskId);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
