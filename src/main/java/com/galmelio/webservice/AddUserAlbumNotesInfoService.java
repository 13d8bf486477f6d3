/*
 * Sends a JSON string from the caller, unchanged, as strJsonInput to the AddUserAlbumNotesInfo
 * call on sWebShopNew.asmx. No serialization happens here, so the caller must pass text that is
 * already JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AddUserAlbumNotesInfoService implements IGetServiceData{
	String strJsonInput;
	GetWebData getWebData;
	public AddUserAlbumNotesInfoService(String strJsonInput){
		// This is assigned first because the GetWebData constructor copies strJsonInput into the
		// request.
		this.strJsonInput=strJsonInput;
		this.getWebData=new GetWebData("AddUserAlbumNotesInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	
	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}



	class GetWebData extends GetWebServiceData{
		public GetWebData(String methodName, String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("strJsonInput", strJsonInput);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
