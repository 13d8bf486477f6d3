/*
 * Makes the same CheckLog call as LoginData, with the same seven parameters and the client auth
 * header, but uses the four-argument base constructor to pass a timeout of 20000. The constructor
 * sets the package-visible fields and then builds LoginInfoGet, which copies them into the
 * request. GetJsonData returns the reply string.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 登录授权接口
 * 
 */
public class LoginInFo implements IGetServiceData {

	String ShopNo;
	String Psd;
	String DeviceNo;
	String DeviceType;
	String SysVresion;
	int ClientVresion;
	String MobileNo;
	private GetWebServiceData GWSD;

	public LoginInFo(String ShopNo, String Psd, String DeviceNo,
			String DeviceType, String SysVresion, int ClientVresion,
			String MobileNo) {
		this.ShopNo = ShopNo;
		this.Psd = Psd;
		this.DeviceNo = DeviceNo;
		this.DeviceType = DeviceType;
		this.SysVresion = SysVresion;
		this.ClientVresion = ClientVresion;
		this.MobileNo = MobileNo;
		// This is built last because LoginInfoGet reads the fields assigned above. The 20000 goes
		// to the base class's timeout parameter, and that class defines its unit.
		this.GWSD = new LoginInfoGet("CheckLog", "sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader(), 20000);
	}

	@Override
	public String GetJsonData() {
		String jsonString = GWSD.GetData();
		return jsonString;
	}

	public class LoginInfoGet extends GetWebServiceData {

		public LoginInfoGet(String methodName, String PointUrl,
				Element[] header, int timeOut) {
			super(methodName,
					PointUrl, header, timeOut);
			rpc.addProperty("ShopNo", ShopNo);
			rpc.addProperty("Psd", Psd);
			rpc.addProperty("DeviceNo", DeviceNo);
			rpc.addProperty("DeviceType", DeviceType);
			rpc.addProperty("SysVresion", SysVresion);
			rpc.addProperty("ClientVresion", ClientVresion);
			rpc.addProperty("MobileNo", MobileNo);
		}

		@Override
		public String ExcepVaule() {
			// A fixed JSON string with PubLicKey and WebShopLog null, Result false and an empty
			// Msg.
			return "{\"PubLicKey\":null,\"WebShopLog\":null,\"Result\":false,\"Msg\":\"\"}";
		}

	}

}
