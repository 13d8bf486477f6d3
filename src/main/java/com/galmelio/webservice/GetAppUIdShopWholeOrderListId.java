/*
 * Fetches one order's detail as JSON by calling the GetAppUIdShopWholeOrderListIdV2 SOAP method
 * with the order id, U_Id and U_GroupClass, under the AuthSOAPHeader header.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppUIdShopWholeOrderListId implements IGetServiceData
{

	String OrderListId;
	String U_Id;
	int U_GroupClass;
	AddAppShop appShop;
	public GetAppUIdShopWholeOrderListId(String OrderListId,String U_Id,int U_GroupClass){
		this.OrderListId = OrderListId;
		this.U_Id = U_Id;
		this.U_GroupClass = U_GroupClass;
		// This is built after the fields are set, because the inner constructor reads them.
		appShop = new AddAppShop("GetAppUIdShopWholeOrderListIdV2","sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData()
	{
		String strJson = appShop.GetData();
		return strJson;
	}
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			// The value stored as OrderListId is sent under the parameter name SendOrderId.
			rpc.addProperty("SendOrderId", OrderListId);
			rpc.addProperty("U_Id", U_Id);
			rpc.addProperty("U_GroupClass", U_GroupClass);
			
		}

		@Override
		public String ExcepVaule()
		{
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
