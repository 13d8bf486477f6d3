/*
 * Calls UpdateAppShopOnlyArea on sWebShopNew.asmx with the auth SOAP header, passing area code,
 * province, country and town, and no shop id. The request is built in the constructor, and
 * GetJsonData sends it and returns the reply as JSON.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class WeiShopSetUpAreaData implements IGetServiceData {
	
	String AreaCode;
	String Province;
	String Country;
	String Town;

	public WeiShopSetUpAreaData(String AreaCode,String Province,String Country,String  Town){
		this.AreaCode=AreaCode;
		this.Province=Province;
		this.Country=Country;
		this.Town=Town;
		// All four fields are set above, because the inner constructor reads them into the request
		// here.
		getWebData = new GetWebData("UpdateAppShopOnlyArea", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	GetWebData getWebData;
	
	@Override
	public String GetJsonData() {
		String jsonString=getWebData.GetData();
		return jsonString;
	}

	
	 class GetWebData extends GetWebServiceData{


		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("AreaCode",AreaCode);
			rpc.addProperty("Province",Province);
			rpc.addProperty("Country", Country);
			rpc.addProperty("Town",Town);
		}
    
		 
	    @Override
		public String ExcepVaule()
		{
			// Returns the same fixed failure-shaped JSON as the sibling request classes.
			return "{\"Data\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	   
	    
	}
}
