/*
 * Sends memberid and pwd to the UpDateAppShopMemberidByAppShopId method under the AuthSOAPHeader
 * header. Both fields are assigned before the inner GetData is created, since its constructor adds
 * them to rpc right away. GetJsonData returns whatever GetData produces.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 按店铺更新会员号
 */
public class UpDateAppShopMemberidByAppShopIdService  implements IGetServiceData{


	String memberid;
	String pwd;
	public UpDateAppShopMemberidByAppShopIdService(String memberid,String pwd) {
		this.memberid=memberid;
		this.pwd=pwd;
		getdata = new GetData("UpDateAppShopMemberidByAppShopId", "sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}

	GetData getdata;
	@Override
	public String GetJsonData() {
		String json=getdata.GetData();
		return json;
	}
	class GetData extends GetWebServiceData
	{

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("memberid", memberid);
			rpc.addProperty("pwd", pwd);
		}

		@Override
		public String ExcepVaule() {
			// Fixed failure JSON with Result false, an empty Msg and no Data key.
			return "{\"Result\":false,\"Msg\":\"\"}";
		}
	}
}
