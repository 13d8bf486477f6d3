/*
 * Wraps GetProductLimitTimeBuyingAPPFinalList on sWebShopNew.asmx, sending shopNo and mainType.
 * GetJsonData first checks the application-wide IsMustUpdate flag. When the flag is set, it
 * returns a fixed JSON string with null Date and Result false instead of calling GetData;
 * otherwise it returns the inner request's GetData result.
 */
package com.galmelio.webservice;

import com.galmelio.utils.BaseApplication;

import org.kxml2.kdom.Element;

public class GetProductlimittimebuyingAPPData implements IGetServiceData
{

    class ProductlimitList extends GetWebServiceData
    {

        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
        public ProductlimitList(String MethodName, String PointUrl, Element header[])
        {
            super(MethodName, PointUrl, header);
            rpc.addProperty("shopNo", shopNo);
            rpc.addProperty("mainType", mainType);
        }
    }


    public GetProductlimittimebuyingAPPData(String shopNo, String mainType)
    {
        this.shopNo = shopNo;
        this.mainType = mainType;
        // Created after shopNo and mainType are stored, since ProductlimitList copies them into
        // rpc.
        getAuthCode = new ProductlimitList("GetProductLimitTimeBuyingAPPFinalList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

    public String GetJsonData()
    {
    	// The flag is read on every call, so one instance can return the fixed reply at one time
    	// and the GetData result at another.
    	if(BaseApplication.getInstance().IsMustUpdate)
    	{
    		return "{\"Date\":null,\"Result\":false,\"Msg\":\"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\"}";
    	}
    	else
    	{
    		 String getDate = getAuthCode.GetData();
    		 return getDate;
    	}
       
    }

    String shopNo;
    String mainType;
    ProductlimitList getAuthCode;
}
