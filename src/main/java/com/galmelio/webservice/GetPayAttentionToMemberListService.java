/*
 * Lists the members tied to one app shop, one page at a time, and uses an index to choose among
 * three server operations. The constructor stores the shop id, page index and page size. It then
 * builds GetWebData with the operation name that the index picks. Each of the three operations
 * receives the same three parameters.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *  关注商家列表成员
 * 
 */
public class GetPayAttentionToMemberListService implements IGetServiceData
{

	String AppShopId;
	int PageIndex;
	int PageSize;
	GetWebData getWebData;

	// index: 0 关注会员, 1 发展会员, 2 评价会员
	public GetPayAttentionToMemberListService(String AppShopId, int PageIndex, int PageSize, int index)
	{
		this.AppShopId=AppShopId;
		this.PageIndex=PageIndex;
		this.PageSize=PageSize;
		// index must be 0, 1 or 2. Any other value leaves getWebData null, and GetJsonData then
		// throws a NullPointerException.
		if(index==0){
			getWebData = new GetWebData("GetPayAttentionToMemberList","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
		}else if(index==1){
			getWebData = new GetWebData("GetDevelopeMemberList","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());			
		}else if(index==2){
			getWebData = new GetWebData("GetEvaluationMemberList","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());			
		}
	}

	@Override
	public String GetJsonData()
	{		
		String strJson=getWebData.GetData();
		return strJson;
	}

	
	@SuppressWarnings("unchecked")
	class GetWebData extends GetWebServiceData
	{
		

		@SuppressWarnings("unchecked")
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("AppShopId",AppShopId);
			rpc.addProperty("PageIndex",PageIndex);
			rpc.addProperty("PageSize",PageSize);					
		}		
		



		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
