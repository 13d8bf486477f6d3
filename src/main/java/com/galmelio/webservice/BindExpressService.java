/*
 * Calls BindExpress at sWebShopNew.asmx with the authenticated header, sending OpId, OtherId and
 * Oper. The constructor stores them before it creates GetWebData, whose constructor reads them
 * into the call, and GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class BindExpressService implements IGetServiceData {
    String OtherId;
    String Oper;
    int OpId;
    GetWebData getWebData;

    public BindExpressService(String OtherId,String Oper,int OpId  ) {
        this.OtherId=OtherId;
        this.Oper=Oper;
        this.OpId=OpId;
        getWebData=new GetWebData("BindExpress","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson=getWebData.GetData();
        return strJson;
    }
    class GetWebData extends GetWebServiceData{

        public GetWebData(String methodName,String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // The values are copied into the request here, once, so changing the outer fields
            // after construction does not alter what is sent.
            rpc.addProperty("OpId", OpId);
            rpc.addProperty("OtherId", OtherId);
            rpc.addProperty("Oper", Oper);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
