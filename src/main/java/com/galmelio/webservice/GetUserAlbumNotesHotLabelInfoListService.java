/*
 * Fetches the hot labels for user album notes as JSON from the sWebShopNew.asmx service, with no
 * call parameters.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetUserAlbumNotesHotLabelInfoListService implements IGetServiceData
{
	
	GetWebData getWebData;
	public GetUserAlbumNotesHotLabelInfoListService()
    {
       getWebData=new GetWebData("GetUserAlbumNotesHotLabelInfoList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
    }

	@Override
	public String GetJsonData()
	{
	    String jsonString = getWebData.GetData();
	    return jsonString;
	}
	class GetWebData extends GetWebServiceData
    {
        public GetWebData(String methodName, String PointUrl, Element[] header)
        {
            super(methodName, PointUrl, header);
        }

        @Override
        public String ExcepVaule() {
            // The fallback carries a null Data field as well as Result false, so the failure reply
            // still has a Data key.
            return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
        }
    }

}
