/*
 * Requests one page of share-task amounts from the sWebShopNew.asmx SOAP service and hands back
 * the JSON reply. The constructor stores the arguments, then builds the inner request, which
 * copies them into the call; GetJsonData performs the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetShopShareTaskAmountListService implements IGetServiceData
{
	String ShareTaskId;
	int PageNo;
    GetWebData getWebData;

    public GetShopShareTaskAmountListService(int PageNo,String ShareTaskId)
    {
    	this.ShareTaskId = ShareTaskId;
    	this.PageNo = PageNo;
        // Created after the assignments above because the inner constructor reads ShareTaskId and
        // PageNo immediately, and the page size it sends is fixed at 20.
        getWebData = new GetWebData("GetShopShareTaskAmountList", "sWebShopNew.asmx",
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
