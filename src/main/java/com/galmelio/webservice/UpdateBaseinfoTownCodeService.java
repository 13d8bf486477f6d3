/*
 * Sends a town code, town name and area type, all as strings, to UpdateBaseinfoTownCode. The three
 * fields are set before GetData is created, because its constructor adds them to rpc in that
 * order. GetJsonData then runs the prepared request.
 */
package com.galmelio.webservice;

import org.kxml2.kdom.Element;

/**
 * 修改会员所在乡镇
 */
public class UpdateBaseinfoTownCodeService implements IGetServiceData {
	private String towncode;
	private String townname;
	private String areatype;
	
	public UpdateBaseinfoTownCodeService(String towncode,String townname,String areatype) {
		
		this.towncode = towncode;
		this.townname = townname;
		this.areatype = areatype;
		// AuthSOAPHeader is fetched here, once per service object.
		getData = new GetData("UpdateBaseinfoTownCode", 
				"sWebShopNew.asmx", WebServiceSoap.AuthSOAPHeader());
	}
	
	private GetData getData;

	@Override
	public String GetJsonData() {
		return getData.GetData();
	}
	
	class GetData extends GetWebServiceData{

		public GetData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("towncode", towncode);
			rpc.addProperty("townname", townname);
			rpc.addProperty("areatype", areatype);
		}

		@Override
		public String ExcepVaule() {
			// Failure-shaped reply with Result false and an empty Msg.
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}
	}
}
