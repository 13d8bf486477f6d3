/*
 * Sends SendOrderId, operator, a FromState/ToState pair and a remark to the AppShopOrderListTurnV2
 * operation and returns the JSON reply. The constructor assigns every field before building
 * GetData2, whose constructor copies them into the request under names matching the fields;
 * reversing those steps would pass zero or null instead.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopOrderListTurnV2 implements IGetServiceData
{
    String SendOrderId;

    String Oper;

    int FromState;

    int ToState;

    String Remark;

    GetData2 getWebData;

    public AppShopOrderListTurnV2(String SendOrderId,String Oper,int FromState,int ToState,String Remark) {
        this.SendOrderId = SendOrderId;

        this.Oper = Oper;

        this.FromState = FromState;

        this.ToState = ToState;

        this.Remark = Remark;

        // One GetData2 per instance, so every GetJsonData call uses this one request object.
        this.getWebData = new GetData2("AppShopOrderListTurnV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetData2 extends GetWebServiceData {

        public GetData2(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("SendOrderId",SendOrderId);

            rpc.addProperty("Oper",Oper);

            rpc.addProperty("FromState",FromState);

            rpc.addProperty("ToState",ToState);

            rpc.addProperty("Remark",Remark);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
