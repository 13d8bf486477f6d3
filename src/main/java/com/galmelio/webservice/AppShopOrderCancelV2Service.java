/*
 * Calls the AppShopOrderCancelV2 operation with SendOrderId and Oper and returns the reply JSON,
 * building the same request as AppShopOrderCancelV2 under a different class name.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopOrderCancelV2Service implements IGetServiceData
{
    String SendOrderId;

    String Oper;

    public AppShopOrderCancelV2Service(String SendOrderId, String Oper) {
        this.SendOrderId = SendOrderId;

        this.Oper = Oper;

        // Kept as the constructor's last step because GetData1 reads SendOrderId and Oper when it
        // is constructed.
        getData = new GetData1("AppShopOrderCancelV2",
                "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }


    GetData1 getData;
    @Override
    public String GetJsonData() {
        String jsonString = getData.GetData();
        return jsonString;
    }

    public class GetData1 extends GetWebServiceData {

        public GetData1(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("SendOrderId",SendOrderId);

            rpc.addProperty("Oper",Oper);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
