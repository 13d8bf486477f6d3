/*
 * Calls Pay on sWebShopNew.asmx with the auth header, sending ReceiptId, PayCode, PayChannel, the
 * int BusinessType and Sign, and returns the reply string. No value is checked or changed locally,
 * and that includes Sign. The fields are set before GetData is built because its constructor reads
 * them.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/** 扣款  */
public class PayService implements IGetServiceData{
	private String ReceiptId;
	private String PayCode;
	private String PayChannel;
	private int BusinessType;
	private String Sign;
	private GetData getdata;
	public PayService(String ReceiptId,String PayCode,String PayChannel,int BusinessType,String Sign){
		this.ReceiptId = ReceiptId;
		this.PayCode = PayCode;
		this.PayChannel = PayChannel;
		this.BusinessType = BusinessType;
		this.Sign = Sign;
		getdata = new GetData("Pay", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	@Override
	public String GetJsonData() {
		String str = getdata.GetData();
		return str;
	}
	class GetData extends GetWebServiceData{
		
		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName,PointUrl, header);
			rpc.addProperty("ReceiptId", ReceiptId);
			rpc.addProperty("PayCode", PayCode);
			rpc.addProperty("PayChannel", PayChannel);
			// BusinessType is an int and is added as a number. The other values go in as strings.
			rpc.addProperty("BusinessType", BusinessType);
			rpc.addProperty("Sign", Sign);
		}
		@Override
		public String ExcepVaule(){
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
	}
}
