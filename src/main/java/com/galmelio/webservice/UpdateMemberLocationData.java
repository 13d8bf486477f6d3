/*
 * Sends a location JSON to one of two service methods, chosen in the constructor from the stored
 * passWord preference. When CommontUtils.checkString accepts that value, the request goes to
 * UpdateAppShopLocation with AuthSOAPHeader; otherwise it goes to GetAreaCodeByLocation with
 * ClientAuthSOAPHeader. The same flag also picks the parameter name used by GetWebData, so method,
 * header and key change together.
 */
package com.galmelio.webservice;

import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;

import org.kxml2.kdom.Element;

/**
 * 更新会员区域信息
 */
public class UpdateMemberLocationData implements IGetServiceData {
	private String locationJSON;
	private boolean ispwd;
	public UpdateMemberLocationData(String locationJSON)
	{
		this.locationJSON = locationJSON;
		String pwd= CommonUtil.LocalSharedPreferences(
				BaseApplication.getInstance()).getString("passWord","");
		// Each branch sets ispwd before building GetWebData, because the inner constructor reads
		// it to choose the key.
		if(CommontUtils.checkString(pwd))
		{
			ispwd=true;
			getWebData = new GetWebData("UpdateAppShopLocation",
					"sWebShopNew.asmx", WebServiceSoap
							.AuthSOAPHeader());
		}else
		{
			ispwd=false;
			getWebData = new GetWebData("GetAreaCodeByLocation",
					"sWebShopNew.asmx", WebServiceSoap
							.ClientAuthSOAPHeader());
		}
	}

	private GetWebData getWebData;

	@Override
	public String GetJsonData() {
		String jsonString = getWebData.GetData();
		return jsonString;
	}

	private class GetWebData extends GetWebServiceData {
		public GetWebData(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			// strJsonInput goes with UpdateAppShopLocation and locationJSON with
			// GetAreaCodeByLocation; the value is the same string either way.
			if (ispwd) {
				rpc.addProperty("strJsonInput", locationJSON);
			} else {
				rpc.addProperty("locationJSON", locationJSON);
			}
		}

		@Override
		public String ExcepVaule() {
			// This fallback adds ChinaAreaCode as null next to Result false and an empty Msg.
			String JsonString = "{\"ChinaAreaCode\":null,\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}
	}
}
