/*
 * Queries the GetGroupInfoByKeyWordForWebShop operation with a keyword search plus type, brand,
 * price-range, paging and sort filters, and returns its JSON. The constructor copies the arguments
 * into fields before it creates GetWebData. GetWebData's constructor then turns those fields into
 * eight request parameters. GetJsonData only runs that prepared request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class GetGroupInfoByKeyWordData implements IGetServiceData {

	GetWebData getWebData;
	private String KeyWord,strType,brandName,priceArea,fsort,AreaCode;
	private int currPage,pageSize,direct;
	public GetGroupInfoByKeyWordData(String KeyWord,String strType,String brandName
			,String priceArea,int currPage,int pageSize,String fsort,int direct){	
		this.KeyWord=KeyWord;
		this.strType=strType;
		this.brandName=brandName;
		this.priceArea=priceArea;
		this.currPage=currPage;
		this.pageSize=pageSize;
		this.fsort=fsort;
		this.direct=direct;
				
		// This must come last: if GetWebData were created earlier, the request would carry the
		// fields' defaults, null for the strings and 0 for the ints.
		getWebData = new GetWebData("GetGroupInfoByKeyWordForWebShop","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());		
	}
	
	@Override
	public String GetJsonData()
	{
		String jsonString=getWebData.GetData();
		return jsonString;
	}
	
	
	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("KeyWord",KeyWord);
			rpc.addProperty("strType",strType);	
			rpc.addProperty("brandName",brandName);
			rpc.addProperty("priceArea",priceArea);
			rpc.addProperty("currPage",currPage);
			rpc.addProperty("pageSize",pageSize);
			rpc.addProperty("fsort",fsort);			
			rpc.addProperty("direct",direct);
		}
		@Override
		public String ExcepVaule() {
			return "{\"ProductTypeList\":null,\"BrandList\":null,\"PriceAreaList\":null,\"Result\":false,\"Msg\":\"\"}";
		}	
		
	}
	
}
