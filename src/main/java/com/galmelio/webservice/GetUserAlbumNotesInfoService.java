/*
 * Fetches a single user album note by its NId from the sWebShopNew.asmx service as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetUserAlbumNotesInfoService implements IGetServiceData
{
    int NId;
    public GetUserAlbumNotesInfoService(int NId)
    {
        // Assigned before the request is created because the inner constructor sends NId; getdata
        // can be declared below the constructor since it has no initializer.
        this.NId = NId;
        getdata = new GetData("GetUserAlbumNotesInfo", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    GetData getdata;

    @Override
    public String GetJsonData()
    {
        return getdata.GetData();
    }

    public class GetData extends GetWebServiceData
    {

        public GetData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            rpc.addProperty("NId", NId);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }

}
