/*
 * Sends a member id, a consumed sum, a coupon list id and two further int values to ShowReceiptV2
 * on sWebShopNew.asmx with the auth header, and returns the JSON reply. All five values are
 * captured into the request when the constructor builds GetWebData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * @Title:展示小票2.0
 * 
 */
public class ShowReceiptV2Service implements IGetServiceData {

    private String MemberId;

    /**
     * Kept as a String and sent unchanged, so its format is whatever the caller passes.
     */
    private String ConsumeSum;

    private int couponsListId;

    private int IsStored;

    private int IsBalance;

    private GetWebData getWebData;

    
    
    public ShowReceiptV2Service(String memberId, String consumeSum,
            int couponsListId, int isStored, int isBalance) {
        super();
        MemberId = memberId;
        ConsumeSum = consumeSum;
        this.couponsListId = couponsListId;
        IsStored = isStored;
        IsBalance = isBalance;
        // Comes after all five assignments, because the GetWebData constructor reads them.
        // Building it earlier would send null for the Strings and 0 for the ints.
        getWebData = new GetWebData("ShowReceiptV2", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }



    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }



    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("MemberId", MemberId);
            rpc.addProperty("ConsumeSum", ConsumeSum);
            rpc.addProperty("couponsListId", couponsListId);
            rpc.addProperty("IsStored", IsStored);
            rpc.addProperty("IsBalance", IsBalance);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
