/*
 * Sends the CheckLog call to sWebShopNew.asmx using ClientAuthSOAPHeader instead of the
 * AuthSOAPHeader that most services here use. The constructor stores seven login values and then
 * builds ShopLogInGet, whose constructor copies each value into the request as a named parameter.
 * GetJsonData returns whatever GetData yields.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 登录授权接口
 */
public class LoginData implements IGetServiceData {

	private String ShopNo;
	private String Psd;
	private String DeviceNo;
	private String DeviceType;
	private String SysVresion;
	private int ClientVresion;
	private String MobileNo;
	private GetWebServiceData GWSD;

	public LoginData(String ShopNo, String Psd, String DeviceNo,
			String DeviceType, String SysVresion, int ClientVresion,
			String MobileNo) {
		this.ShopNo = ShopNo;
		this.Psd = Psd;
		this.DeviceNo = DeviceNo;
		this.DeviceType = DeviceType;
		this.SysVresion = SysVresion;
		this.ClientVresion = ClientVresion;
		this.MobileNo = MobileNo;
		// This line must stay after the seven assignments above, because ShopLogInGet reads those
		// outer fields while it is being constructed.
		this.GWSD = new ShopLogInGet("CheckLog", "sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String jsonString = GWSD.GetData();
		return jsonString;
	}

	public class ShopLogInGet extends GetWebServiceData {

		public ShopLogInGet(String methodName, String PointUrl, Element[] header) {
			super(methodName,
					PointUrl, header);
			rpc.addProperty("ShopNo", ShopNo);
			rpc.addProperty("Psd", Psd);
			rpc.addProperty("DeviceNo", DeviceNo);
			rpc.addProperty("DeviceType", DeviceType);
			rpc.addProperty("SysVresion", SysVresion);
			// ClientVresion is an int, so it is added as a number while the other six values are
			// added as strings.
			rpc.addProperty("ClientVresion", ClientVresion);
			rpc.addProperty("MobileNo", MobileNo);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
