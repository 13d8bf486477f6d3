/*
 * Sends an order id, operator and a FromState/ToState pair to the AppLifeOrderRecordTurn operation
 * and returns the reply JSON. The four values are stored before GetData2 is built, since its
 * constructor reads them into the request along with a fixed empty Remark.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopOrderListTurn implements IGetServiceData
{
    String OrderListId;

    String Oper;

    int FromState;

    int ToState;

    GetData2 getWebData;

    public AppShopOrderListTurn(String OrderListId,String Oper,int FromState,int ToState) {
        this.OrderListId = OrderListId;

        this.Oper = Oper;

        this.FromState = FromState;

        this.ToState = ToState;

        this.getWebData = new GetData2("AppLifeOrderRecordTurn", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetData2 extends GetWebServiceData {

        public GetData2(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // OrderListId is sent under the lower-case name sendorderid.
            rpc.addProperty("sendorderid",OrderListId);

            rpc.addProperty("Oper",Oper);

            rpc.addProperty("FromState",FromState);

            rpc.addProperty("ToState",ToState);

            // Callers cannot supply a remark here; the empty string is always sent.
            rpc.addProperty("Remark","");

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
