/*
 * Sends an AreaCode to GetStartImageAppList on sWebShopNew.asmx and returns the JSON reply. It
 * uses the client auth header and an explicit timeout.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * @类 描 述：启动图片
 */
public class StartImageAppListData implements IGetServiceData {
	StartImage startImage;
	String AreaCode;
	public StartImageAppListData(String AreaCode) {
		this.AreaCode = AreaCode;
		// Created after AreaCode is set, because StartImage reads it. The value 6000 goes to the
		// four-argument base constructor as timeOut.
		startImage = new StartImage("GetStartImageAppList", "sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader(),6000);
	}
	@Override
	public String GetJsonData() {
		return startImage.GetData();		
	}
	class StartImage extends GetWebServiceData {
		public StartImage(String methodName, String PointUrl, Element[] header, int timeOut) {
			super(methodName, PointUrl, header,timeOut);
			rpc.addProperty("AreaCode", AreaCode);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
