/*
 * Fetches the member view of one bonus task, page by page, from the AppShopBonusGetMemberViewJson
 * operation of sWebShopNew.asmx and returns the reply string as is. The constructor stores the
 * four query values before it builds the inner GetWebData, whose constructor reads them into the
 * request, so GetJsonData only has to delegate to the inherited GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusGetMemberViewJsonService implements IGetServiceData{


    int PageSize;

    int PageNo;

    int AppShopId;

    String BonusTaskId;


    GetWebData getWebData;

    public AppShopBonusGetMemberViewJsonService(int PageSize,

                                                int PageNo,

                                                int AppShopId,

                                                String BonusTaskId) {
        this.PageSize = PageSize;

        this.PageNo = PageNo;

        this.AppShopId = AppShopId;

        this.BonusTaskId = BonusTaskId;

        this.getWebData = new GetWebData("AppShopBonusGetMemberViewJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // Request properties are set only here, so changing the outer fields after
            // construction does not change what is sent.
            rpc.addProperty("PageSize",PageSize);

            rpc.addProperty("PageNo",PageNo);

            rpc.addProperty("AppShopId",AppShopId);

            rpc.addProperty("BonusTaskId",BonusTaskId);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
