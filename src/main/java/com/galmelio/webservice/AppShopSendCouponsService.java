/*
 * Passes one mobile number to the AppShopSendCoupons operation and returns its JSON reply. The
 * number is stored before GetWebData is built, because that constructor puts it in the request as
 * the only property.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopSendCouponsService implements IGetServiceData {


    String MobileNo;

    GetWebData getWebData;

    public AppShopSendCouponsService(String MobileNo) {
        this.MobileNo = MobileNo;
        getWebData = new GetWebData("AppShopSendCoupons", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData{

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("MobileNo",MobileNo);
        }


        @Override
        public String ExcepVaule() {
            // Returns the same fields as the product-list fallback, with zero quantity and prices
            // and Result false.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
