/*
 * Calls GetAccountbyId on sWebShopNew.asmx with one subjectaccountid string under the auth SOAP
 * header. The id is passed as given, and GetJsonData returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAccountbyIdService implements IGetServiceData {

    private String subjectaccountid;

    GetWebData getWebData;

    public GetAccountbyIdService(String subjectaccountid) {
        super();
        this.subjectaccountid = subjectaccountid;
        // subjectaccountid is set first because the inner constructor adds it to rpc.
        getWebData = new GetWebData("GetAccountbyId", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData() {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData {

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("subjectaccountid", subjectaccountid);

        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
