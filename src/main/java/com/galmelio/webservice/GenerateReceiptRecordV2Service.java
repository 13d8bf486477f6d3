/*
 * Calls GenerateReceiptRecordV2 on sWebShopNew.asmx with an auth code, member id, consume sum,
 * coupon list id and two int flags under the auth SOAP header. ConsumeSum is a string, so the
 * amount reaches the service exactly as the caller formatted it. The constructor stores all six
 * values before it builds the inner request that adds them to rpc. GetJsonData returns its GetData
 * result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 生成小票
 *
 */
public class GenerateReceiptRecordV2Service implements IGetServiceData {

    private String AuthCode;
    private String MemberId;//用户ID
    private String ConsumeSum;//用户消费总金额
    private int couponsListId;//活动劵Id
    private int IsStored;//是否使用储值金额
    private int IsBalance;//是否使用账户余额抵扣消费

    GetWebData getWebData;

    public GenerateReceiptRecordV2Service(String AuthCode, String MemberId,
                                          String ConsumeSum, int couponsListId, int IsStored, int IsBalance) {
        super();
        this.AuthCode = AuthCode;
        this.MemberId = MemberId;
        this.ConsumeSum = ConsumeSum;
        this.couponsListId = couponsListId;
        this.IsStored = IsStored;
        this.IsBalance = IsBalance;
        // The inner constructor reads all six fields, so this line must come after them.
        getWebData = new GetWebData("GenerateReceiptRecordV2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("AuthCode", AuthCode);
            rpc.addProperty("MemberId", MemberId);
            rpc.addProperty("ConsumeSum", ConsumeSum);
            rpc.addProperty("couponsListId", couponsListId);
            rpc.addProperty("IsStored", IsStored);
            rpc.addProperty("IsBalance", IsBalance);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
