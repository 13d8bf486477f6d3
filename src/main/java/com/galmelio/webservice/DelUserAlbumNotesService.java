/*
 * Calls DelUserAlbumNotes at sWebShopNew.asmx with the authenticated header, sending the int NId
 * given to the constructor. It returns the reply string through GetWebData.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DelUserAlbumNotesService implements IGetServiceData {
    int NId;
    GetWebData getWebData;

    public DelUserAlbumNotesService(int NId ) {
        this.NId=NId;
        getWebData=new GetWebData("DelUserAlbumNotes","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData() {
        String strJson=getWebData.GetData();
        return strJson;
    }
    class GetWebData extends GetWebServiceData{

        public GetWebData(String methodName, String PointUrl, Element[] header) {
            super(methodName, PointUrl, header);
            // NId is read from the outer instance at construction time, which is why the outer
            // constructor assigns it before creating GetWebData.
            rpc.addProperty("NId", NId);
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
