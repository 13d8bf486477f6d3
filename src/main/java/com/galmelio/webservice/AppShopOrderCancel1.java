/*
 * Cancels an order through the AppShopOrderCancel operation, sending OrderListId and Oper under
 * their own names, and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopOrderCancel1 implements IGetServiceData
{
    String OrderListId;

    String Oper;

    public AppShopOrderCancel1(String OrderListId,String Oper) {
        this.OrderListId = OrderListId;

        this.Oper = Oper;

        // Runs after both fields are set; GetData1's constructor reads them, so moving this
        // earlier would pass null for each to addProperty.
        getData = new GetData1("AppShopOrderCancel",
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
            rpc.addProperty("OrderListId",OrderListId);

            rpc.addProperty("Oper",Oper);

        }


        @Override
        public String ExcepVaule() {
            // Fallback reply: Result false with an empty Msg and no Data member.
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
