/*
 * Calls GetAreaInfo on sWebShopNew.asmx with an AreaCode and a Level string under the shop SOAP
 * header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetGetAreaData implements IGetServiceData
{
    GetWebData getWebData;
    String AreaCode;
    String Level;

    public  WeiShopSetGetAreaData(String AreaCode,String Level)
    {

        this.AreaCode=AreaCode;
        this.Level=Level;
        getWebData=new GetWebData("GetAreaInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }
    @Override
    public String GetJsonData()
    {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            // This AreaCode is this object's argument. It is separate from the AreaCode child that
            // the shop header takes from LocalConfig.
            rpc.addProperty("AreaCode",AreaCode);
            rpc.addProperty("Level",Level);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }

}
