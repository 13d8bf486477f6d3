/*
 * Wraps the GetProductListByTypeForWebShop operation, sending mainType, productType, page number,
 * page size, sort field and direction. Fields are assigned in the constructor before the inner
 * GetWebData is created, because its constructor reads them into rpc; after that the request does
 * not change. GetJsonData returns the inner GetData result.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetProductListByTypeData implements IGetServiceData
{

    class GetWebData extends GetWebServiceData
    {

        public String ExcepVaule()
        {
        	// Includes a null ProductList and zero page and record counts alongside Result false.
        	return "{\"ProductList\":null,\"pageCount\":0,\"recordCount\":0,\"Result\":false,\"Msg\":\"\"}";
        }
        public GetWebData(String MethodName, String PointUrl, Element header[])
        {
            super(MethodName, PointUrl, header);
            rpc.addProperty("mainType", mainType);
            rpc.addProperty("productType", productType);
            rpc.addProperty("currPage", currPage);
            rpc.addProperty("pageSize", pageSize);
            rpc.addProperty("fsort", fsort);
            rpc.addProperty("direct", direct);
        }
    }


    public GetProductListByTypeData(String mainType, String productType, int currPage, int pageSize, String fsort, int direct)
    {
        this.mainType = mainType;
        this.productType = productType;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.fsort = fsort;
        this.direct = direct;
        // Must follow the assignments: creating it sooner would copy null and zero values into the
        // request.
        getWebData = new GetWebData("GetProductListByTypeForWebShop", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData()
    {
        String getDate = getWebData.GetData();
        return getDate;
    }

    private String mainType;
    private String productType;
    private int currPage;
    private int pageSize;
    private String fsort;
    private int direct;
    GetWebData getWebData;
}
