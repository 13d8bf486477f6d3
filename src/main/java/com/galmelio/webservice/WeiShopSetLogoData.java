/*
 * Sends an AppShopId and an image URL string to UpAppImgLogo on sWebShopNew.asmx under the shop
 * SOAP header, and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetLogoData implements IGetServiceData
{
    String AppShopId;
    String ImgUrl;
    GetWebData getWebData;
    public WeiShopSetLogoData(String AppShopId,String ImgUrl)
    {
        this.AppShopId=AppShopId;
        this.ImgUrl=ImgUrl;
        // The fields are assigned first, because the inner constructor reads AppShopId and ImgUrl
        // while adding the two properties.
        getWebData=new GetWebData("UpAppImgLogo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }
    @Override
    public String GetJsonData()
    {
        String jsonString = getWebData.GetData();
        return jsonString;
    }

    class GetWebData extends GetWebServiceData
    {

        public GetWebData(String methodName, String PointUrl,Element[] header)
        {
            super(methodName, PointUrl,header);
            rpc.addProperty("AppShopId",AppShopId);
            rpc.addProperty("ImgUrl",ImgUrl);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
