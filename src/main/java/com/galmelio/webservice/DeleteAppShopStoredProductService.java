/*
 * Calls DeleteAppShopStoredProduct at sWebShopNew.asmx with the authenticated header, sending the
 * AsProductid string. GetJsonData returns the reply string from GetData1.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class DeleteAppShopStoredProductService implements IGetServiceData {

	String AsProductid;
	GetData1 getData;
	
	
	public DeleteAppShopStoredProductService(String AsProductid ) {
		
		this.AsProductid=AsProductid;
		
		// Must follow the assignment, because GetData1 reads AsProductid while adding the
		// property. Built earlier, it would send a null.
		getData=new GetData1("DeleteAppShopStoredProduct","sWebShopNew.asmx",WebServiceSoap.AuthSOAPHeader());
	}
	
	
	
	@Override
	public String GetJsonData() {
		
		String jsonString=getData.GetData();
		
		
		
		return jsonString;
	}
	
public class GetData1 extends GetWebServiceData{

		public GetData1(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			
			rpc.addProperty("AsProductid",AsProductid );
			
		}

		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
		
	
	}

}
