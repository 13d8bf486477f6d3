/*
 * Gets product details by id from the getProductInfoV1 operation, passing the product id,
 * wholesale quantity and area code, all as strings. The three fields are set before GetData1 is
 * constructed because that constructor copies them into the request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 获取商品详情
 * 
 */
public class GetProductInfoV1ById implements IGetServiceData
{

	String productId, WholeSaleNum, AreaCode;
	GetData1 getData;

	public GetProductInfoV1ById(String productId, String WholeSaleNum, String AreaCode)
	{
		this.productId = productId;
		this.WholeSaleNum = WholeSaleNum;
		this.AreaCode = AreaCode;
		getData = new GetData1("getProductInfoV1", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData()
	{
		String jsonString = getData.GetData();
		return jsonString;
	}

	public class GetData1 extends GetWebServiceData
	{

		public GetData1(String methodName, String PointUrl, Element[] header)
		{
			super(methodName, PointUrl, header);
			rpc.addProperty("productId", productId);
			// WholeSaleNum is sent as a String, so any quantity must already be formatted as text
			// by the caller.
			rpc.addProperty("WholeSaleNum", WholeSaleNum);
			rpc.addProperty("AreaCode", AreaCode);
		}

		@Override
		public String ExcepVaule()
		{

			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
