/*
 * Queries a paged, filtered list of members for a shop's bonus task through the
 * AppShopBonusMemberListJson operation and returns the raw JSON reply. All twelve filter values
 * are stored on the outer object first. The inner GetWebData is created last in the constructor
 * and copies them into its request under property names equal to the field names, so that final
 * line must stay after every field assignment.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusMemberListJsonService implements IGetServiceData {


    int PageSize;

    int PageNo;

    String MerId;

    int AppShopId;

    int AppShopOrigin;

    String GroupClass;

    int GiveMe;

    String BonusTaskId;

    String keyword;

    String ddlkey;

    String Gender;

    int Income;

    GetWebData getWebData;

    public AppShopBonusMemberListJsonService(int PageSize,
                                             int PageNo,
                                             String MerId,
                                             int AppShopId,
                                             int AppShopOrigin,
                                             String GroupClass,
                                             int GiveMe,
                                             String BonusTaskId,
                                             String keyword,
                                             String ddlkey,
                                             String Gender,
                                             int Income) {
        this.PageSize = PageSize;

        this.PageNo = PageNo;

        this.MerId = MerId;

        this.AppShopId = AppShopId;

        this.AppShopOrigin = AppShopOrigin;

        this.GroupClass = GroupClass;

        this.GiveMe = GiveMe;

        this.BonusTaskId = BonusTaskId;

        this.keyword = keyword;

        this.ddlkey = ddlkey;

        this.Gender = Gender;

        this.Income = Income;

        // Must stay after the assignments above: moved earlier, it would pass zero for the int
        // fields and null for the String fields to addProperty, since the inner constructor reads
        // them at once.
        this.getWebData = new GetWebData("AppShopBonusMemberListJson", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // Adding a filter takes a new outer field, a constructor parameter, an assignment
            // before the GetWebData line and an addProperty call here.
            rpc.addProperty("PageSize", PageSize);

            rpc.addProperty("PageNo", PageNo);

            rpc.addProperty("MerId", MerId);

            rpc.addProperty("AppShopId", AppShopId);

            rpc.addProperty("AppShopOrigin", AppShopOrigin);

            rpc.addProperty("GroupClass", GroupClass);

            rpc.addProperty("GiveMe", GiveMe);

            rpc.addProperty("BonusTaskId", BonusTaskId);

            rpc.addProperty("keyword", keyword);

            rpc.addProperty("ddlkey", ddlkey);

            rpc.addProperty("Gender", Gender);

            rpc.addProperty("Income", Income);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
