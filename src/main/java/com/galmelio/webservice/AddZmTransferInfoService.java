/*
 * Sends six string values to the AddZmTransferInfo call on sWebShopNew.asmx, each under a
 * parameter name that matches its field. The constructor stores all six and only then builds
 * GetData, whose constructor copies them into the request. GetJsonData runs that prebuilt request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

public class AddZmTransferInfoService implements IGetServiceData{

	/**
	 * 返积分的金额
	 */
	String value;
	/**
	 * 提供积分商家编号
	 */
	String FromMerId;
	/**
	 * 提供积分商家名称
	 */
	String FromMerName;
	/**
	 * 享受积分商家编号
	 */
	String ToMerId;
	/**
	 * 享受积分商家名称
	 */
	String ToMerName;
	/**
	 * 是否享受积分
	 */
	String Zm;
	GetData getdata;
	
	public AddZmTransferInfoService(String value,String FromMerId,String FromMerName, String ToMerId,String ToMerName,String  Zm){
		this.value=value;
		this.FromMerId=FromMerId;
		this.FromMerName=FromMerName;
		this.ToMerId=ToMerId;
		this.ToMerName=ToMerName;
		this.Zm=Zm;
		// This is built last. If it were moved above the assignments, every parameter would be
		// read while still null.
		getdata=new GetData("AddZmTransferInfo", "sWebShopNew.asmx",  WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String str= getdata.GetData();
		return str;
	}
	
	class GetData extends GetWebServiceData {
		public GetData(String methodName, String PointUrl,
				Element[] header) {
			super(methodName, PointUrl, header);
			// value is sent as a string, so no number format is checked or converted here.
			rpc.addProperty("value", value);
			rpc.addProperty("FromMerId", FromMerId);
			rpc.addProperty("FromMerName", FromMerName);
			rpc.addProperty("ToMerId", ToMerId);
			rpc.addProperty("ToMerName", ToMerName);
			rpc.addProperty("Zm", Zm);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}

}
