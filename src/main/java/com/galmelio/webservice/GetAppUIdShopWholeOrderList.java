/*
 * Fetches a page of whole-shop orders as JSON from the GetAppUIdShopWholeOrderList SOAP method.
 * The nine constructor arguments are kept in fields. The inner request's constructor then copies
 * them into rpc as parameters with the same names. Its fallback JSON uses an AppShopWhole key
 * instead of Data.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppUIdShopWholeOrderList implements IGetServiceData
{
	private int PageSize;
	private int PageNo;
	String U_Id;
	int U_GroupClass;
	int Order_Present;
	int Order_Main_StateId;
	int Order_StateId;
	int mOpId;
	int OpId;
	GetWebData getWebData = null;
	
	public GetAppUIdShopWholeOrderList(int PageSize, int PageNo, String U_Id,
			int U_GroupClass, int Order_Present, int Order_Main_StateId,
			int Order_StateId, int mOpId, int OpId) {
		super();
		this.PageNo = PageNo;
		this.PageSize = PageSize;
		this.U_Id = U_Id;
		this.U_GroupClass = U_GroupClass;
		this.Order_Present = Order_Present;
		this.Order_Main_StateId = Order_Main_StateId;
		this.Order_StateId = Order_StateId;
		this.mOpId = mOpId;
		this.OpId = OpId;
		// This is created last so that the inner constructor sees all nine assigned fields. The
		// values are captured here, so changing the fields later does not alter the request.
		getWebData = new GetWebData("GetAppUIdShopWholeOrderList", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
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
			// PageNo is added before PageSize here, which is the reverse of the constructor's
			// argument order.
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("U_Id", U_Id);
			rpc.addProperty("U_GroupClass", U_GroupClass);
			rpc.addProperty("Order_Present", Order_Present);
			rpc.addProperty("Order_Main_StateId", Order_Main_StateId);
			rpc.addProperty("Order_StateId", Order_StateId);
			rpc.addProperty("mOpId", mOpId);
			rpc.addProperty("OpId", OpId);
		}
		
		@Override
		public String ExcepVaule()
		{
			return "{\"AppShopWhole\":null,\"Result\":false,\"Msg\":\"\"}";// 数据异常
		}
	}
	
}
