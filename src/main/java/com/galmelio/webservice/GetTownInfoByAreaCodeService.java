/*
 * Looks up town information for an area code through the GetAppShopChinaTownCodeByArea method of
 * the sWebShopNew.asmx service and returns the JSON reply.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetTownInfoByAreaCodeService implements IGetServiceData
{
    private GetData getData;
    private String areacode;

    public GetTownInfoByAreaCodeService(String areacode)
    {
    	this.areacode = areacode;
        // Built after areacode is set, since the inner constructor adds it to the call at once; a
        // later change to areacode would not be sent.
        getData = new GetData("GetAppShopChinaTownCodeByArea", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }

    @Override
    public String GetJsonData()
    {
        return getData.GetData();
    }

    class GetData extends GetWebServiceData
    {
        public GetData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            rpc.addProperty("areacode", areacode);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
