/*
 * Sends a caller-built product description string to UpdateProductV1 as newProductInfo. The
 * constructor saves the string, then creates the inner request object, whose constructor adds it
 * to rpc. GetJsonData runs that request and returns the JSON text as received.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 *修改商品信息
 */
public class UpdateProductV1Service implements IGetServiceData {
	public UpdateProductV1Service(String newProductInfo) {
		this.newProductInfo = newProductInfo;
		getAuthCode = new UpdatePassWord("UpdateProductV1",
				"sWebShopNew.asmx", WebServiceSoap
						.AuthSOAPHeader());
	}

	private String newProductInfo;

	@SuppressWarnings("unused")
	@Override
	public String GetJsonData() {
		return getAuthCode.GetData();
	}

	public class UpdatePassWord extends GetWebServiceData {

		public UpdatePassWord(String methodName, String PointUrl,
                              Element[] header) {
			super(methodName, PointUrl, header);
			// The string is forwarded unchanged; this class does not parse or check it.
			rpc.addProperty("newProductInfo", newProductInfo);
		}

		@Override
		public String ExcepVaule() {
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}

	}

	UpdatePassWord getAuthCode;


}
