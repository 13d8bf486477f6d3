/*
 * Cancels an order by calling the AppLifeOrderCancel operation with the order id and operator, and
 * returns the reply JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopOrderCancel implements IGetServiceData
{
    String OrderListId;

    String Oper;

    public AppShopOrderCancel(String OrderListId,String Oper) {
        this.OrderListId = OrderListId;

        this.Oper = Oper;

        getData = new GetData1("AppLifeOrderCancel",
                "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }


    /**
     * Declared after the constructor but assigned inside it, after OrderListId and Oper, which the
     * GetData1 constructor reads.
     */
    GetData1 getData;
    @Override
    public String GetJsonData() {
        String jsonString = getData.GetData();
        return jsonString;
    }

    public class GetData1 extends GetWebServiceData {

        public GetData1(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // The value held in OrderListId goes out under the property name SendOrderId.
            rpc.addProperty("SendOrderId",OrderListId);

            rpc.addProperty("Oper",Oper);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
