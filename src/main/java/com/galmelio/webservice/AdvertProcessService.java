/*
 * Sends a business number, a task id, from and to state ids, an operator shop id and a remark to
 * the AdvertProcess call on sWebShopNew.asmx. All six fields are set before AddAppShop is built,
 * and AddAppShop's constructor copies them into the request that GetJsonData runs.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 推广业务推进
 */
public class AdvertProcessService implements IGetServiceData {
	
	int bussinessNo;//推广任务编号
	int taskId;
	int fromStateId;
	int toStateId;
	String appShopId;//操作人编号
	String remark;
	
	AddAppShop appShop;
	
	public AdvertProcessService(int bussinessNo,int taskId,int fromStateId,
			int toStateId, String appShopId,String remark) {

		this.bussinessNo=bussinessNo;
		this.taskId=taskId;
		this.fromStateId=fromStateId;
		this.toStateId=toStateId;
		this.appShopId=appShopId;
		this.remark=remark;
		
		// This must stay after the assignments above, or the ints go out as 0 and the strings as
		// null.
		appShop = new AddAppShop("AdvertProcess", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	
	@Override
	public String GetJsonData() {
		String strJson = appShop.GetData();
		return strJson;
	}
	
	
	class AddAppShop extends GetWebServiceData{

		public AddAppShop(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("bussinessNo", bussinessNo);
			rpc.addProperty("taskId", taskId);
			rpc.addProperty("fromStateId", fromStateId);
			rpc.addProperty("toStateId", toStateId);
			rpc.addProperty("appShopId", appShopId);
			// remark is passed to addProperty as given, with no trimming or null check in this
			// class.
			rpc.addProperty("remark", remark);
		}

		@Override
		public String ExcepVaule() {
			// The fallback reply has Result false and an empty Msg.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}

}
