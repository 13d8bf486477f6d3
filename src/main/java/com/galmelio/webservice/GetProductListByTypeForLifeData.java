/*
 * Calls the same GetProductListByTypeForWebShop operation as the plain type query, but adds
 * userProductType and appShopId to the parameters. The constructor assigns all eight fields and
 * then creates GetWebData, whose constructor adds them to rpc in a fixed order with appShopId
 * last. GetJsonData returns the inner GetData result as a JSON string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetProductListByTypeForLifeData implements IGetServiceData
{

    class GetWebData extends GetWebServiceData
    {

        public String ExcepVaule()
        {
        	// Only Result false and an empty Msg, without the list fields that the plain type
        	// query's fixed JSON carries.
        	return "{\"Result\":false,\"Msg\":\"\"}";
        }
        public GetWebData(String MethodName, String PointUrl, Element header[])
        {
            super(MethodName, PointUrl, header);
            rpc.addProperty("mainType", mainType);
            rpc.addProperty("productType", productType);
            rpc.addProperty("userProductType", userProductType);
            rpc.addProperty("currPage", currPage);
            rpc.addProperty("pageSize", pageSize);
            rpc.addProperty("fsort", fsort);
            rpc.addProperty("direct", direct);
            rpc.addProperty("appShopId",appShopId);
        }
    }


    public GetProductListByTypeForLifeData(String mainType, String productType, String userProductType, int currPage, int pageSize, String fsort, int direct,String appShopId)
    {
        this.mainType = mainType;
        this.productType = productType;
        this.userProductType = userProductType;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.fsort = fsort;
        this.direct = direct;
        this.appShopId = appShopId;
        // Built after every field is set, because the inner constructor reads them immediately.
        getWebData = new GetWebData("GetProductListByTypeForWebShop", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData()
    {
        String strJson = getWebData.GetData();
        return strJson;
    }

    String mainType;
    String productType;
    String userProductType;
    int currPage;
    int pageSize;
    String fsort;
    int direct;
    String appShopId;
    GetWebData getWebData;
}
