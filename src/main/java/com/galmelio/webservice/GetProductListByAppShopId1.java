/*
 * Builds one SOAP request for the GetProductListByAppShopId2 operation on sWebShopNew.asmx,
 * carrying ten product filter and paging parameters, and returns the reply as a JSON string. The
 * constructor stores every argument in a field first and only then creates the inner GetWebData,
 * whose constructor copies those fields into rpc. The request content is therefore fixed at
 * construction, and later field changes are not sent. GetJsonData delegates to GetData each time
 * it is invoked and logs the raw reply.
 */
package com.galmelio.webservice;

import android.util.Log;

import org.kxml2.kdom.Element;

public class GetProductListByAppShopId1 implements IGetServiceData
{

    class GetWebData extends GetWebServiceData
    {

        public String ExcepVaule()
        {
        	// Fixed JSON with Result false and an empty Msg, supplied as this subclass's
        	// ExcepVaule value.
        	return "{\"Result\":false,\"Msg\":\"\"}";
        }
        /**
         * Reads the enclosing instance's fields, so they must already be assigned when this runs;
         * the property names and order here are what the request carries.
         */
        public GetWebData(String MethodName, String PointUrl, Element header[])
        {
            super(MethodName, PointUrl, header);
            rpc.addProperty("appShopId", appShopId);
            rpc.addProperty("KeyWord", KeyWord);
            rpc.addProperty("mainType", mainType);
            rpc.addProperty("productType", productType);
            rpc.addProperty("brandName", brandName);
            rpc.addProperty("priceArea", priceArea);
            rpc.addProperty("currPage", currPage);
            rpc.addProperty("pageSize", pageSize);
            rpc.addProperty("fsort", fsort);
            rpc.addProperty("direct", direct);
        }
    }


    public GetProductListByAppShopId1(String appShopId, String KeyWord, String mainType, String productType, String brandName, String priceArea, int currPage, int pageSize, 
            String fsort, int direct)
    {
        this.appShopId = appShopId;
        this.KeyWord = KeyWord;
        this.mainType = mainType;
        this.productType = productType;
        this.brandName = brandName;
        this.priceArea = priceArea;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.fsort = fsort;
        this.direct = direct;
        // Must stay after the assignments above: constructing GetWebData earlier would put null
        // strings and zero ints into rpc.
        getWebData = new GetWebData("GetProductListByAppShopId2", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData()
    {
        String getDate = getWebData.GetData();
        // Logs the raw reply at info level under the tag duan4, then returns it unchanged.
        Log.i("duan4","GetProductListByAppShopId2:" + getDate);
        return getDate;
    }

    String appShopId;
    String KeyWord;
    String mainType;
    String productType;
    String brandName;
    String priceArea;
    int currPage;
    int pageSize;
    String fsort;
    int direct;
    GetWebData getWebData;
}
