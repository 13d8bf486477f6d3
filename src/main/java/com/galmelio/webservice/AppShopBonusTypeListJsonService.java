/*
 * Calls the parameterless AppShopBonusTypeListJson operation and returns its JSON reply; the
 * constructor only builds the inner GetData1 with the authentication header, and GetData1 adds no
 * request properties of its own.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AppShopBonusTypeListJsonService implements IGetServiceData {


    GetData1 getData;

    public AppShopBonusTypeListJsonService() {
        getData = new GetData1("AppShopBonusTypeListJson",
                "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }


    @Override
    public String GetJsonData() {
        // Every call goes through the same GetData1 instance built in the constructor.
        String jsonString = getData.GetData();
        return jsonString;
    }

    public class GetData1 extends GetWebServiceData {

        public GetData1(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);

        }


        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }

    }
}
