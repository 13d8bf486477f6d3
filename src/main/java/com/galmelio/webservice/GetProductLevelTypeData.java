package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 
 * 获取产品级类型数据
 * 
 */
public class GetProductLevelTypeData implements IGetServiceData {

	GetWebData getWebData;
	
	String mainType;
	
	public GetProductLevelTypeData(String mainType){
		this.mainType=mainType;
		// mainType is stored first, since GetWebData's constructor sends it.
		getWebData = new GetWebData("GetProductLevelClassList","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData
	{
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);	
			rpc.addProperty("mainType",mainType);
		}
		@Override
		public String ExcepVaule() 
		{
			// Names WebProductTypeList as null, with Result false and an empty Msg.
			return "{\"WebProductTypeList\":null,\"Result\":false,\"Msg\":\"\"}";
		}	
		
	}
	
}
