/*
 * Places an order on sWebShopNew.asmx by calling its UnifiedOrder method with a receipt id, pay
 * channel, business type and signature. The constructor stores the four values and then builds the
 * inner GetWebData request, whose constructor copies them into rpc. GetJsonData later runs that
 * request and returns its JSON text.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 统一下单服务
 */
public class UnifiedOrderService implements IGetServiceData{

    private String ReceiptId;
    private String PayChannel;
    private int BusinessType;
    private String Sign;

    public UnifiedOrderService(String ReceiptId,String PayChannel,int BusinessType,String Sign) {
        this.ReceiptId = ReceiptId;
        this.PayChannel = PayChannel;
        this.BusinessType = BusinessType;
        this.Sign=Sign;
        // Must come after the four assignments, because the GetWebData constructor reads these
        // fields at once; values set later never reach rpc.
        getWebData = new GetWebData("UnifiedOrder",
                "sWebShopNew.asmx", WebServiceSoap
                .AuthSOAPHeader());
    }

    private GetWebData getWebData;

    @SuppressWarnings("unused")
    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData{
        public GetWebData(String methodName, String PointUrl,
                          Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("ReceiptId", ReceiptId);
            rpc.addProperty("PayChannel", PayChannel);
            rpc.addProperty("BusinessType", BusinessType);
            rpc.addProperty("Sign", Sign);
        }

        @Override
        public String ExcepVaule() {
            // Fixed failure-shaped reply: Result false with an empty Msg.
            String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
            return JsonString;
        }
    }
}
