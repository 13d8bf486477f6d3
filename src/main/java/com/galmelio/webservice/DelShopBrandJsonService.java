/*
 * Calls DelShopBrandJson at sWebShopNew.asmx with the authenticated header, sending the int
 * recordid given to the constructor. It returns the reply string through GetWebData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DelShopBrandJsonService implements IGetServiceData {
    int recordid;
    GetWebData getWebData;

    public DelShopBrandJsonService(int recordid) {
        this.recordid=recordid;
        getWebData=new GetWebData("DelShopBrandJson","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson=getWebData.GetData();
        return strJson;
    }
    class GetWebData extends GetWebServiceData{

        public GetWebData(String methodName,String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // The int is boxed and copied here, so later changes to recordid are not sent.
            rpc.addProperty("recordid", recordid);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
