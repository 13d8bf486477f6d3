/*
 * Fetches a page of bonus advert records for one user as JSON through the GetBonusAdvertRecord
 * SOAP method. The caller supplies U_Id, PageNo and Order_Main_StateId, and the other parameters
 * are constants.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetBonusAdvertRecordService implements IGetServiceData
{
	String U_Id;
	int PageNo;
	int Order_Main_StateId;
	GetData2 getWebData = null;
	
	public GetBonusAdvertRecordService(String U_Id, int PageNo, int Order_Main_StateId)
	{
		super();
		this.U_Id = U_Id;
		this.PageNo = PageNo;
		this.Order_Main_StateId = Order_Main_StateId;
		// This is created after the three fields are assigned, because the inner constructor reads
		// them.
		getWebData = new GetData2("GetBonusAdvertRecord", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData()
	{
		String strJson = getWebData.GetData();
		return strJson;
	}

	class GetData2 extends GetWebServiceData
	{
		public GetData2(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			// PageSize 20, OpId 384 and U_GroupClass 11 are hard-coded, so only the three
			// constructor values change between requests.
			rpc.addProperty("PageSize", 20);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("OpId", 384);
			rpc.addProperty("U_Id", U_Id);
			rpc.addProperty("U_GroupClass", 11);
			rpc.addProperty("Order_Main_StateId", Order_Main_StateId);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";// 数据异常
		}
	}
	
}
