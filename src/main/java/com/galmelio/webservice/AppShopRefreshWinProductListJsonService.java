/*
 * Requests a page of products from the AppShopRefreshWinProductListJson operation, filtered by
 * keyword and SortId, and returns the reply JSON. Paging and filter values are stored first so the
 * inner GetWebData constructor can add them to the request; GetJsonData then only delegates to the
 * inherited GetData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopRefreshWinProductListJsonService implements IGetServiceData {

    int PageSize;

    int PageNo;

    String keyword;

    int SortId;

    GetWebData getWebData;

    public AppShopRefreshWinProductListJsonService(int PageSize,
                                                   int PageNo,
                                                   String keyword,
                                                   int SortId)
    {
        this.PageSize = PageSize;

        this.PageNo = PageNo;

        this.keyword = keyword;

        this.SortId = SortId;

        this.getWebData = new GetWebData("AppShopRefreshWinProductListJson",
                "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("PageSize",PageSize);

            rpc.addProperty("PageNo",PageNo);

            rpc.addProperty("keyword",keyword);

            rpc.addProperty("SortId",SortId);

        }


        @Override
        public String ExcepVaule() {
            // This fallback carries the product-list shape: Data null, ProQuantity 0,
            // TransExpenses and TotalPrice 0.0, Result false and an empty Msg.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
