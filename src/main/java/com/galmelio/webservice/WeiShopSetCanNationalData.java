/*
 * Sends an AppShopId and a CanNationwideSale value, both as strings, to UpdateAppCanNationwideSale
 * on sWebShopNew.asmx with the shop SOAP header. It returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetCanNationalData implements IGetServiceData
{
  GetWebData getWebData;
  String AppShopId;
  String CanNationwideSale;
  public WeiShopSetCanNationalData(String AppShopId,String CanNationwideSale)
  {
      this.AppShopId=AppShopId;
      this.CanNationwideSale=CanNationwideSale;
      // Both fields must be assigned above this line, because the inner constructor reads them
      // immediately when adding the two properties.
      getWebData=new GetWebData("UpdateAppCanNationwideSale", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("CanNationwideSale",CanNationwideSale);
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
