/*
 * Requests one page of user album notes from the sWebShopNew.asmx service, sending the caller's
 * page size and page number, and returns the JSON reply. Both values are stored before the request
 * is built because its constructor copies them into the call.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetUserAlbumNotesInfoListService implements IGetServiceData
{
	GetWebData getWebData;
	int PageSize;
	int PageNo;
	public GetUserAlbumNotesInfoListService(int pageSize,int pageNo)
    {
		PageSize=pageSize;
		PageNo=pageNo;
       getWebData=new GetWebData("GetUserAlbumNotesInfoList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
            rpc.addProperty("PageNo", PageNo);
        }

        @Override
        public String ExcepVaule() {
            // On failure the fallback supplies a null Data and the quantity, expenses and price
            // fields at zero next to Result false.
            return "{\"Data\":null,\"ProQuantity\":0,\"TransExpenses\":0.0,\"TotalPrice\":0.0,\"Result\":false,\"Msg\":\"\"}";
        }

    }

}
