/*
 * Calls PayFinish on sWebShopNew.asmx with the auth header, sending ReceiptId, Operator,
 * PayChannel, the int OpId and Sign, and returns the reply string. Sign is passed exactly as
 * supplied, because this class computes no signature of its own. All five fields are set before
 * GetData is constructed.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 完成支付  */
public class PayFinishService implements IGetServiceData{
	private String ReceiptId;
	private String Operator;
	private String PayChannel;
	private int OpId;
	private String Sign;
	private GetData getdata;
	public PayFinishService(String ReceiptId,String Operator,String PayChannel,int OpId,String Sign){
		this.ReceiptId = ReceiptId;
		this.Operator = Operator;
		this.PayChannel = PayChannel;
		this.OpId = OpId;
		this.Sign = Sign;
		getdata = new GetData("PayFinish", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}
	class GetData extends GetWebServiceData{
		
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName,PointUrl, header);
			// Each key matches its field name. OpId is added as a number and the other four values
			// as strings.
			rpc.addProperty("ReceiptId", ReceiptId);
			rpc.addProperty("Operator", Operator);
			rpc.addProperty("PayChannel", PayChannel);
			rpc.addProperty("OpId", OpId);
			rpc.addProperty("Sign", Sign);
		}
		@Override
		public String ExcepVaule(){
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
