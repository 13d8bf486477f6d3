/*
 * Reports the app's online state, together with device and app details, to
 * UpdateUserAppInfoOnlineState using ClientAuthSOAPHeader. The constructor gathers the shop
 * number, device number, OS name and version, and the app's version name into fields. It then
 * builds the inner UserAppInfoOnline request, which copies all seven values into rpc, and
 * GetJsonData runs that request.
 */
package com.galmelio.webservice;

import android.content.pm.PackageInfo;

import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.DeviceCheck;

import org.kxml2.kdom.Element;

public class UserAppInfoOnlineState implements IGetServiceData {
	String UserId, DeviceUUID, UnitType, SystemName, SystemVersion, AppVersion;
	int IsOnline;

	public UserAppInfoOnlineState(int IsOnline) {
		DeviceCheck deviceCheck = new DeviceCheck(BaseApplication.getInstance());
		UserId = BaseApplication.getInstance().GetShopNo();
		DeviceUUID = deviceCheck.GetDeviceNum();
		UnitType = "android\ufffd\u05bb\ufffd";
		SystemName = "android";
		SystemVersion = deviceCheck.GetSoftVersion();
		String cversion = "0.0";
		// Any failure while looking up the package info leaves AppVersion as "0.0" instead of
		// stopping construction.
		try {
			PackageInfo pkg = BaseApplication.getInstance().getPackageManager()
					.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
			cversion = pkg.versionName;
		} catch (Exception e) {
			cversion = "0.0";
		}

		AppVersion = cversion;
		this.IsOnline = IsOnline;
		// Built last, after every field it reads has been filled.
		GWSD = new UserAppInfoOnline("UpdateUserAppInfoOnlineState", "sWebShopNew.asmx",
				WebServiceSoap.ClientAuthSOAPHeader());
	}

	/**
	 * Held as the base type; GetJsonData calls only GetData on it.
	 */
	GetWebServiceData GWSD;

	@Override
	public String GetJsonData() {
		String JsonString = GWSD.GetData();
		return JsonString;
	}

	public class UserAppInfoOnline extends GetWebServiceData {

		public UserAppInfoOnline(String methodName, String PointUrl, Element[] header) {
			super(methodName, PointUrl, header);
			rpc.addProperty("UserId", UserId);
			rpc.addProperty("DeviceUUID", DeviceUUID);
			rpc.addProperty("UnitType", UnitType);
			rpc.addProperty("SystemName", SystemName);
			rpc.addProperty("SystemVersion", SystemVersion);
			rpc.addProperty("AppVersion", AppVersion);
			rpc.addProperty("IsOnline", IsOnline);

		}

		@Override
		public String ExcepVaule() {
			String JsonString = "{\"Result\":false,\"Msg\":\"\"}";
			return JsonString;
		}
	}
}
