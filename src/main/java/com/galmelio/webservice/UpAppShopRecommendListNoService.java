/*
 * Calls UpAppShopRecommendListNo on sWebShopNew.asmx with two integer positions and a product id.
 * The constructor saves the arguments before building GetWebData, because that inner constructor
 * copies from, to and productid into rpc immediately. GetJsonData just runs the prepared request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *修改店铺推荐商品的排序编号
 */
public class UpAppShopRecommendListNoService implements IGetServiceData {
    private int from;
    private int to;
    String productid;
    public UpAppShopRecommendListNoService(int from,int to,String productid) {
        this.from=from;
        this.to=to;
        this.productid=productid;
        getWebData = new GetWebData("UpAppShopRecommendListNo",
                "sWebShopNew.asmx", WebServiceSoap
                .AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    /**
     * Built once in the constructor and reused by every GetJsonData call.
     */
    GetWebData getWebData;
    class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl,
                          Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("from", from);
            rpc.addProperty("to", to);
            rpc.addProperty("productid", productid);
        }
        @Override
        public String ExcepVaule() {
            String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
            return JsonString;
        }
    }

}
