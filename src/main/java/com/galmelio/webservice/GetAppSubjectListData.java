/*
 * Fetches one page of a subject's list as JSON from the GetAppSubjectListInfo SOAP method, sending
 * SubjectId, PageSize and PageNo under the AuthSOAPHeader header. The outer constructor stores its
 * arguments first. It then builds the inner request, whose constructor copies them into rpc.
 */
package com.galmelio.webservice;

import android.util.Log;

import org.kxml2.kdom.Element;

public class GetAppSubjectListData implements IGetServiceData
{
	String SubjectId;
	int PageSize;
	int PageNo;
	GetWebData getWebData = null;

	public GetAppSubjectListData(String SubjectId,int PageSize,int PageNo)
	{
		this.SubjectId=SubjectId;
		this.PageSize=PageSize;
		this.PageNo=PageNo;
		// This must come after the three assignments, because the inner constructor reads those
		// fields. Built any earlier, it would send null and zeros.
		getWebData = new GetWebData("GetAppSubjectListInfo", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData()
	{
		String jsonString = getWebData.GetData();
		// Logs the whole response at info level under the debug3 tag before returning it.
		Log.i("debug3",jsonString);
		return jsonString;
	}
	
	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("SubjectId", SubjectId);
			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("PageNo", PageNo);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";// 数据异常
		}
	}
	
}
