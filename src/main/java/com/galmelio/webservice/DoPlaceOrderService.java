/*
 * Calls PlaceOrder3 on sWebShopNew.asmx with a session id, order fashion, unit type, device id, a
 * state id and a remark under the auth SOAP header. The constructor copies all six arguments into
 * fields before it builds the inner request, which adds them to rpc. GetJsonData returns that
 * request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 去结算
 *
 */
public class DoPlaceOrderService implements IGetServiceData {

    String sessionId;//用户 SessionId
    String OrderFashion;
    String UnitType;
    String DeviceUUID;//android设备号
    int stateId;
    String remark;//备注

    GetWebData getWebData;

    public DoPlaceOrderService(String sessionId, String orderFashion,
                               String unitType, String deviceUUID, int stateId, String remark) {
        super();
        this.sessionId = sessionId;
        // These three fields start with a capital letter, so they are assigned without this. even
        // though the parameters are lower case. The rpc property names match the field names
        // exactly.
        OrderFashion = orderFashion;
        UnitType = unitType;
        DeviceUUID = deviceUUID;
        this.stateId = stateId;
        this.remark = remark;
        getWebData = new GetWebData("PlaceOrder3", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("sessionId", sessionId);
            rpc.addProperty("OrderFashion", OrderFashion);
            rpc.addProperty("UnitType", UnitType);
            rpc.addProperty("DeviceUUID", DeviceUUID);
            rpc.addProperty("stateId", stateId);
            rpc.addProperty("remark", remark);
        }

        @Override
        public String ExcepVaule() {
            // IsNeedOnlinePay is -1 here rather than 0, and OriderId is null.
            return "{\"WebCartOrderItemsPfList\":null,\"RemainingMoney\":0.0,\"IsNeedOnlinePay\":-1,\"OriderId\":null,\"RecieveMoney\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
