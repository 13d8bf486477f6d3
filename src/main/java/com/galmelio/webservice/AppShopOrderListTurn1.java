/*
 * Sends an order id, operator, FromState/ToState pair and a caller-supplied Remark to the
 * AppShopOrderListTurn operation and returns the reply JSON. All five values are assigned before
 * GetData2 is constructed, because its constructor adds each one to the request under the same
 * name as its field, so the request is fixed once the object exists.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopOrderListTurn1 implements IGetServiceData
{
    String OrderListId;

    String Oper;

    int FromState;

    int ToState;

    String Remark;

    GetData2 getWebData;

    public AppShopOrderListTurn1(String OrderListId,String Oper,int FromState,int ToState,String Remark) {
        this.OrderListId = OrderListId;

        this.Oper = Oper;

        this.FromState = FromState;

        this.ToState = ToState;

        this.Remark = Remark;

        this.getWebData = new GetData2("AppShopOrderListTurn", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetData2 extends GetWebServiceData {

        public GetData2(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("OrderListId",OrderListId);

            rpc.addProperty("Oper",Oper);

            rpc.addProperty("FromState",FromState);

            rpc.addProperty("ToState",ToState);

            // Unlike AppShopOrderListTurn, the remark here comes from the caller rather than being
            // empty.
            rpc.addProperty("Remark",Remark);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
