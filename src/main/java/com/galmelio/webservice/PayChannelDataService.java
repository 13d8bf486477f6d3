/*
 * Calls PayChannelData on sWebShopNew.asmx with the auth header and one int parameter, Flag, and
 * returns the reply string. Flag is set before GetData is built because the GetData constructor
 * reads it.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 获取支付渠道  */
public class PayChannelDataService implements IGetServiceData{
	private int Flag;
	private GetData getdata;
	public PayChannelDataService(int Flag){
		this.Flag = Flag;
		getdata = new GetData("PayChannelData", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}
	class GetData extends GetWebServiceData{
		
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName,PointUrl, header);
			// Flag is an int and is added as a number with no local check.
			rpc.addProperty("Flag", Flag);
		}
		@Override
		public String ExcepVaule(){
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
