/*
 * Calls the GetWebShopNeedTurnInfo method of the sWebShopNew.asmx service with no parameters and
 * returns its JSON reply; a failed call returns Result false with an empty Msg.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetWebShopNeedTurnInfoService implements IGetServiceData
{
	GetWebData getWebData;
	int stateid;
	int PageNo;
	public GetWebShopNeedTurnInfoService()
    {
       getWebData=new GetWebData("GetWebShopNeedTurnInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
        }

        @Override
        public String ExcepVaule() {
            return "{\"Result\":false,\"Msg\":\"\"}";
        }
    }

}
