/*
 * Serializes a NotesCommentInfoEntity1 to JSON with fastjson and sends it as the only parameter,
 * strJsonInput, of the AddUserAlbumNotesCommentInfo call on sWebShopNew.asmx. The request is
 * assembled in the constructor, so GetJsonData just runs it and returns the resulting string.
 */
package com.galmelio.webservice;

import com.alibaba.fastjson.JSON;
import com.galmelio.note.NotesCommentInfoEntity1;

import org.kxml2.kdom.Element;

public class AddUserAlbumNotesCommentInfoService implements IGetServiceData{

	String strJsonInput;
	GetData getdata;
	public AddUserAlbumNotesCommentInfoService(NotesCommentInfoEntity1 entity){
		// This must come before GetData is built, because the GetData constructor reads
		// strJsonInput when it adds the parameter.
		this.strJsonInput=JSON.toJSONString(entity);
		getdata=new GetData("AddUserAlbumNotesCommentInfo", "sWebShopNew.asmx",  WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String str= getdata.GetData();
		return str;
	}
	
	class GetData extends GetWebServiceData{
		public GetData(String methodName, String PointUrl,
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
