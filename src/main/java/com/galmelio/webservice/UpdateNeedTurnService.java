/*
 * Sends one needturn string to UpdateNeedTurn with AuthSOAPHeader. The value is stored before the
 * inner GetData is constructed, because that constructor copies it into rpc. GetJsonData then
 * returns the JSON produced by that one prepared request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class UpdateNeedTurnService implements IGetServiceData {
    public UpdateNeedTurnService(String needturn){
        this.needturn=needturn;
        getdata = new GetData("UpdateNeedTurn", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }
    String needturn;
    GetData getdata;

    @Override
    public String GetJsonData() {
        String json=getdata.GetData();
        return json;
    }
    class GetData extends GetWebServiceData
    {
        public GetData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            rpc.addProperty("needturn", needturn);
        }
        @Override
        public String ExcepVaule() {
            // Result false with an empty Msg.
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
