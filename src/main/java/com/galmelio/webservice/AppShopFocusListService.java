/*
 * Looks up the focus list for the shop given as fansAppShopId through
 * GetAppShopFocusListByFansAppShopId and returns the reply JSON. The id is stored before
 * GetWebData is constructed, because that constructor copies it into the request as its one
 * property.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopFocusListService implements IGetServiceData{

    int fansAppShopId;

    GetWebData getWebData;

    public AppShopFocusListService(int fansAppShopId) {
        this.fansAppShopId = fansAppShopId;
        getWebData = new GetWebData("GetAppShopFocusListByFansAppShopId", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData{

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);

            rpc.addProperty("fansAppShopId",fansAppShopId);
        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
