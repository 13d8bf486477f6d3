/*
 * Requests a page of orders from GetAppLifeOrderList on sWebShopNew.asmx. The constructor stores
 * the page, user, state and group values and then creates the inner GetData. GetData's constructor
 * adds those values, plus several fixed constants, to rpc. GetJsonData returns the inherited
 * GetData() result unchanged.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetAppLifeOrderList implements IGetServiceData {

	int PageSize;
	int PageNo;
	String U_Id;
	int Order_Main_StateId;
	int U_GroupClass;

	public GetAppLifeOrderList(int pageSize, int pageNo, String u_Id,
			int order_Main_StateId, int u_GroupClass) {
		super();
		PageSize = pageSize;
		PageNo = pageNo;
		U_Id = u_Id;
		Order_Main_StateId = order_Main_StateId;
		U_GroupClass = u_GroupClass;
		// This is built last so the inner constructor sees the fields already assigned. The
		// getdata field is declared further down, but it can still be assigned here because
		// declaration order does not matter for instance fields.
		this.getdata = new GetAppLifeOrderList.GetData(
				"GetAppLifeOrderList", "sWebShopNew.asmx",
				WebServiceSoap.AuthSOAPHeader());
	}

	GetData getdata;

	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}

	class GetData extends GetWebServiceData {

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// mOpId, OpId, Order_Present and Order_StateId are constants sent on every call,
			// whatever the constructor arguments are. Only the five stored fields vary per call.
			rpc.addProperty("mOpId", 378);
			rpc.addProperty("OpId", 378);
			rpc.addProperty("U_GroupClass", U_GroupClass);
			rpc.addProperty("Order_Present", 17);
			rpc.addProperty("Order_StateId", 0);

			rpc.addProperty("PageSize", PageSize);
			rpc.addProperty("PageNo", PageNo);
			rpc.addProperty("U_Id", U_Id);
			rpc.addProperty("Order_Main_StateId", Order_Main_StateId);

		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
