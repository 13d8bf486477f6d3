/*
 * Calls GetWebreFundAccountList on the sWebShopNew.asmx service, sending the caller's PageSize and
 * PageCount, and returns the JSON reply. Both values are stored before the request object is
 * created because its constructor copies them into the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetWebreFundAccountListService implements IGetServiceData
{
	GetWebData getWebData;
	int PageSize;
	int PageCount;
	public GetWebreFundAccountListService(int pageSize,int pageCount)
    {
		PageSize=pageSize;
		PageCount=pageCount;
       getWebData=new GetWebData("GetWebreFundAccountList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("PageSize", PageSize);
            rpc.addProperty("PageCount", PageCount);
        }

        @Override
        public String ExcepVaule() {
            // The fallback keeps Data null and the numeric fields at zero next to Result false.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
