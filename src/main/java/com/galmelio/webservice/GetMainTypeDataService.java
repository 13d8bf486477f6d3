/*
 * Loads the main product-type JSON for a brand from the GetMainTypeData operation. The brand id is
 * stored first, and then GetWebData is built and adds it as the BrandId parameter. GetJsonData
 * just returns what that request yields.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取产品主类型数据
 */
public class GetMainTypeDataService implements IGetServiceData {

	GetWebData getWebData;
	private int BrandId;
	
	
	public GetMainTypeDataService(int BrandId) {	
		this.BrandId = BrandId;
		getWebData = new GetWebData("GetMainTypeData","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		// 返回 商品主类型 json 数据
		String strJson = getWebData.GetData();
		return strJson;
	}

	
	class GetWebData extends GetWebServiceData
	{
		

		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("BrandId",BrandId);
		}

		
		@Override
		public String ExcepVaule() {
			
			return "{\"Result\":false,\"Msg\":\"\"}";
		}		
	}
}
