/*
 * Calls EditArticle on sWebShopNew.asmx with an int WmId and an article JSON string under the auth
 * SOAP header. The constructor stores both values and then builds the inner request, which adds
 * them to rpc. GetJsonData returns its GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 文章-修改文章
 *
 */
public class EditArticleService implements IGetServiceData {

    private int WmId;
    private String articleJson;

    private GetData getdata;

    public EditArticleService(int WmId, String articleJson) {
        super();
        this.WmId = WmId;
        this.articleJson = articleJson;
        // This must stay after the two assignments, because the inner constructor reads WmId and
        // articleJson.
        getdata = new GetData("EditArticle", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String str = getdata.GetData();
        return str;
    }

    class GetData extends GetWebServiceData {


        public GetData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);

            rpc.addProperty("WmId", WmId);
            rpc.addProperty("articleJson", articleJson);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
