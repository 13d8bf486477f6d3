package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * Sends a record made of five strings and one int to AddKuaidiRecordPF. The constructor stores all
 * six values, then builds the request, which adds them in the order EnglishName, Name, nu, OpId,
 * Oper, OtherId. GetJsonData returns the reply.
 */
public class AddKuaidiRecordPFService implements IGetServiceData {

	GetWebData getWebData;
	String EnglishName,Name ,nu,Oper,OtherId;
	int OpId;
	public AddKuaidiRecordPFService(String EnglishName,String Name,String nu,int OpId,String Oper,String OtherId) {
		this.EnglishName=EnglishName;
		this.Name=Name;
		this.nu=nu;
		this.OpId=OpId;
		this.Oper=Oper;
		this.OtherId=OtherId;
		// Built last, so every field the inner constructor reads is already set.
		getWebData=new GetWebData("AddKuaidiRecordPF", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	@Override
	public String GetJsonData() {
		String strJson=getWebData.GetData();
		return strJson;
	}
	
	class GetWebData extends GetWebServiceData{

		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("EnglishName",EnglishName);
			rpc.addProperty("Name", Name);
			rpc.addProperty("nu", nu);
			// OpId is the only non-string property; the int is boxed to an Integer when passed.
			rpc.addProperty("OpId", OpId);
			rpc.addProperty("Oper", Oper);
			rpc.addProperty("OtherId", OtherId);
		}
		@Override
		public String ExcepVaule() {
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
		
		
	}
}
