/*
 * Calls CancelOpId at sWebShopNew.asmx with the authenticated header, sending the order id, OpId
 * and operator. The constructor stores them and then builds GetData1, which copies them into the
 * call; GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class CancelOpIdService implements IGetServiceData {
	
	String OrderId;
	int OpId;
	String Oper;
	
	GetData1 getData;
	
	public CancelOpIdService(String OrderId,int OpId,String Oper ) {
		
		this.OrderId=OrderId;
		this.OpId=OpId;
		this.Oper=Oper;
		getData=new GetData1("CancelOpId","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		
		String jsonString=getData.GetData();
		
		
		
		return jsonString;
	}
	
	public class GetData1 extends GetWebServiceData{

		public GetData1(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			
			rpc.addProperty("OrderId",OrderId);
			rpc.addProperty("OpId",OpId);
			rpc.addProperty("Oper",Oper);
			
		}

		@Override
		public String ExcepVaule() {
			// Fixed JSON with Result false and an empty Msg, the same text for every instance.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
		
	
	}

}
