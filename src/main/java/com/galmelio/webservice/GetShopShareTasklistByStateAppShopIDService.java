/*
 * Requests a page of share tasks filtered by state and task id from the sWebShopNew.asmx service,
 * returning the JSON reply. The three arguments are stored first, then the inner request copies
 * them into the call together with a page size that is always 20.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopShareTasklistByStateAppShopIDService implements IGetServiceData
{
	String StateId;
	String ShareTaskId;
	int PageNo;
    GetWebData getWebData;

    public GetShopShareTasklistByStateAppShopIDService(int PageNo,String StateId,String ShareTaskId)
    {
    	this.StateId = StateId;
    	this.ShareTaskId = ShareTaskId;
    	this.PageNo = PageNo;
        // Must stay after the field assignments, because the inner constructor reads StateId,
        // ShareTaskId and PageNo when it runs.
        getWebData = new GetWebData("GetShopShareTasklistByStateAppShopID", "sWebShopNew.asmx",
                WebServiceSoap.AuthSOAPHeader());
    }
    
    @Override
    public String GetJsonData()
    {
        String strJson = getWebData.GetData();
        return strJson;
    }

    class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
            rpc.addProperty("StateId", StateId);
            rpc.addProperty("ShareTaskId", ShareTaskId);
            rpc.addProperty("PageNo", PageNo);
            rpc.addProperty("PageSize", 20);
            
        }

        @Override
        public String ExcepVaule()
        {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }
}
