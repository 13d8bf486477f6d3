/*
 * Loads detailed information for one product from GetGoodsRelatedDetailedInfo, with an isGift flag
 * sent as an int. productId and isGift are assigned before GetWebData is created, because its
 * constructor reads both into the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 
 * 获取产品详细信息
 * 
 */
public class GetProductDetailsData implements IGetServiceData {

	GetWebData getWebData;
	private String productId;
	private int isGift;
	
	
	public GetProductDetailsData(String productId,int isGift){
		this.productId=productId;
		this.isGift=isGift;
		getWebData=new GetWebData("GetGoodsRelatedDetailedInfo","sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
				
	}
	@Override
	public String GetJsonData() 
	{		
		String strJson=getWebData.GetData();
		return strJson;
	}	
	
	@SuppressWarnings("unchecked")
	class GetWebData extends GetWebServiceData
	{
		

		@SuppressWarnings("unchecked")
		public GetWebData(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("productId",productId);
			rpc.addProperty("isGift", isGift);
		}		
		
		@Override
		public String ExcepVaule() {
			// This fallback names the reply's top-level keys with null values, a Postage of 0.0
			// and Result false.
			return "{\"SupplyUserName\":null,\"BQQLink\":null,\"Postage\":0.0,\"ProductBaseInfoModel\":null,\"ProductBaseInfoWholesaleList\":null," +
					"\"ProductBaseInfoImageList\":null,\"ProductColorAndSizeModel\":null,\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
